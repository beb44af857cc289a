/*
 * Carries a set of string values, each with its own getter and setter. Two fields are tied to JSON
 * keys through Gson annotations, while the rest are matched by their own Java names. Nothing here
 * converts or checks a value, so numbers and dates stay in whatever text form they arrive in.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class dcumetedata {

    /**
     * Expose only has an effect if the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; in that case, data and response are the only fields
     * read or written.
     */
    @SerializedName("data")
    @Expose
    private String data;

    @SerializedName("response")
    @Expose
    private String response;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * These fields have no SerializedName, so Gson matches them by their exact, case-sensitive
     * Java names: a JSON key "GasVolume" fills GasVolume, but "gasVolume" does not. Because they
     * are package-private, other classes in pellevan.Model can also set them directly, without
     * going through the setters.
     */
    String Date;
    String DataStr;
    String Analysis;
    String Battery;
    String CommType;
    String CommunicationAddress;
    String DeviceCode;
    String FreezeDate;
    String GasVolume;
    String MeterRTC;
    String NetID;
    String RSSI;
    String State;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDataStr() {
        return DataStr;
    }

    public void setDataStr(String dataStr) {
        DataStr = dataStr;
    }

    public String getAnalysis() {
        return Analysis;
    }

    public void setAnalysis(String analysis) {
        Analysis = analysis;
    }

    public String getBattery() {
        return Battery;
    }

    public void setBattery(String battery) {
        Battery = battery;
    }

    public String getCommType() {
        return CommType;
    }

    public void setCommType(String commType) {
        CommType = commType;
    }

    public String getCommunicationAddress() {
        return CommunicationAddress;
    }

    public void setCommunicationAddress(String communicationAddress) {
        CommunicationAddress = communicationAddress;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public String getFreezeDate() {
        return FreezeDate;
    }

    public void setFreezeDate(String freezeDate) {
        FreezeDate = freezeDate;
    }

    public String getGasVolume() {
        return GasVolume;
    }

    public void setGasVolume(String gasVolume) {
        GasVolume = gasVolume;
    }

    public String getMeterRTC() {
        return MeterRTC;
    }

    public void setMeterRTC(String meterRTC) {
        MeterRTC = meterRTC;
    }

    public String getNetID() {
        return NetID;
    }

    public void setNetID(String netID) {
        NetID = netID;
    }

    public String getRSSI() {
        return RSSI;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it, the assignment
     * would write the parameter to itself and leave the field unchanged.
     */
    public void setRSSI(String RSSI) {
        this.RSSI = RSSI;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
