/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package pellevan.Model;

public class ImageResponse {
}
