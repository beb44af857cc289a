/*
 * Gson model for one record of consumer and meter data. Each @SerializedName names the JSON key a
 * field is read from, so Java names can differ, as consumer_name maps to consumerName. Only
 * getters exist, since Gson sets the fields directly by reflection.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllDataByBPNO_model {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("consumer_name")
    @Expose
    private String consumerName;
    @SerializedName("lastdate")
    @Expose
    private String lastdate;
    @SerializedName("meter_no")
    @Expose
    private String meter_no;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("ngdate")
    @Expose
    private String ngdate;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * Every field is a String, dates and reading included, so any comparison or arithmetic needs
     * the caller to parse the value first.
     */
    @SerializedName("reading")
    @Expose
    private String reading;
    @SerializedName("response")
    @Expose
    private String response;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getLastdate() {
        return lastdate;
    }

    public String getMeter_no() {
        return meter_no;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNgdate() {
        return ngdate;
    }

    public String getPincode() {
        return pincode;
    }

    public String getReading() {
        return reading;
    }

    public String getResponse() {
        return response;
    }

}
