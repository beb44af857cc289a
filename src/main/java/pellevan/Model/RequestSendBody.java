/*
 * An empty model class: it holds no fields and defines no methods.
 */
package pellevan.Model;

public class RequestSendBody {
}
