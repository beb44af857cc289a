/*
 * Declares no fields or methods, so an instance holds no data.
 */
package pellevan.Model;

public class DCU_data {
}
