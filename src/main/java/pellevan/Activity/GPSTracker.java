/*
 * Declares an Android Activity subclass that adds no fields or methods, so it only inherits
 * Activity's behavior.
 */
package pellevan.Activity;

import android.app.Activity;

public class GPSTracker extends Activity {

}
