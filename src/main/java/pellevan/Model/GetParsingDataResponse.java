/*
 * Declares no fields or methods; an instance carries no data at all.
 */
package pellevan.Model;

public class GetParsingDataResponse {
}
