/*
 * Holds a reply with a reading, a dbdatetime stamp, a response string and a battery voltage, each
 * bound to its JSON key by @SerializedName.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetRtcResponse {

    /**
     * The key "Reading" starts with a capital R, unlike the others, and Gson matches keys
     * case-sensitively.
     */
    @SerializedName("Reading")
    @Expose
    private String Reading;

    @SerializedName("dbdatetime")
    @Expose
    private String dbdatetime;

    @SerializedName("response")
    @Expose
    private String response;

    /**
     * The voltage arrives as text, so callers must parse it before comparing it with any number.
     */
    @SerializedName("batt_volt")
    @Expose
    private String batt_volt;

    public String getBatt_volt() {
        return batt_volt;
    }

    public void setBatt_volt(String batt_volt) {
        this.batt_volt = batt_volt;
    }

    public String getReading() {
        return Reading;
    }

    public void setReading(String reading) {
        Reading = reading;
    }

    public String getDbdatetime() {
        return dbdatetime;
    }

    public void setDbdatetime(String dbdatetime) {
        this.dbdatetime = dbdatetime;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
