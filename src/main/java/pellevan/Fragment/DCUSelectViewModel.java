/*
 * Empty ViewModel that holds no state and defines no methods.
 */
package pellevan.Fragment;

import androidx.lifecycle.ViewModel;

public class DCUSelectViewModel extends ViewModel {
}
