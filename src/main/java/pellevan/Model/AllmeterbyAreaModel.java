/*
 * Holds one meter reading as four plain strings. The fields have no annotations, so a Gson read
 * matches JSON keys to the exact field names, and the key must be "Reading" with a capital R.
 */
package pellevan.Model;

public class AllmeterbyAreaModel {

    /**
     * Package-private, so classes in pellevan.Model can set these fields without going through the
     * setters.
     */
    String Reading,response,dbdatetime,meter_no;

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

    public String getMeter_no() {
        return meter_no;
    }

    public void setMeter_no(String meter_no) {
        this.meter_no = meter_no;
    }
}
