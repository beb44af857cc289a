/*
 * Wraps a single RESPONSE string. It has no annotation, so the JSON key must be "RESPONSE"
 * exactly.
 */
package pellevan.Model;

public class battinspection_model {

    String RESPONSE;

    public String getRESPONSE() {
        return RESPONSE;
    }

    public void setRESPONSE(String RESPONSE) {
        this.RESPONSE = RESPONSE;
    }
}
