/*
 * Carries a response string and a from/to date pair. The annotations bind the JSON keys
 * "response", "fromdt" and "dtto" to the fields, and the dates stay as unparsed strings.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateMeterResponse {

    @SerializedName("response")
    @Expose
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Start of the date range; nothing here checks its format or that it comes before dtto.
     */
    @SerializedName("fromdt")
    @Expose
    private String fromdt;

    public String getFromdt() {
        return fromdt;
    }

    public void setFromdt(String fromdt) {
        this.fromdt = fromdt;
    }


    @SerializedName("dtto")
    @Expose
    private String dtto;

    public String getDtto() {
        return dtto;
    }

    public void setDtto(String dtto) {
        this.dtto = dtto;
    }


}
