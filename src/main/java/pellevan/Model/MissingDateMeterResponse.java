/*
 * Declares an empty model class with no fields or methods.
 */
package pellevan.Model;

public class MissingDateMeterResponse {
}
