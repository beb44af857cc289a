/*
 * Holds a read count result as three strings: a response, a total and a current-day figure. There
 * are no annotations, so any JSON mapping relies on the field names as written.
 */
package pellevan.Model;

public class Dcu_readcount_model {

    private String response;
    /**
     * The counts are kept as strings, so callers must parse them and handle null when the value
     * was never set.
     */
    private String total;
    private String currentday;


    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCurrentday() {
        return currentday;
    }

    public void setCurrentday(String currentday) {
        this.currentday = currentday;
    }
}
