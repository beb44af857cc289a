/*
 * Gson model for a record of 23 String fields, each bound to a JSON key by @SerializedName;
 * AutoSuggestAdapter shows its consumer field. Gson fills the fields directly, so the getters and
 * setters serve only the app's own code. Renaming a Java field is harmless, while editing a key
 * string breaks that field's mapping.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeterlistNG {

    /**
     * Every field, accuracy included, is a String, so Gson accepts either a JSON string or a
     * number here, but a JSON object or array in any field fails the whole parse.
     */
    @SerializedName("accuracy")
    @Expose
    private String accuracy;
    @SerializedName("bpno")
    @Expose
    private String bpno;
    /**
     * The key is spelled "comand_response" in the JSON and must stay that way; the getter and
     * setter keep the same spelling.
     */
    @SerializedName("comand_response")
    @Expose
    private String comand_response;
    /**
     * Field and key differ here: JSON "comm_addr" fills commAddr, and likewise "complaint_date"
     * fills complaint_Date below.
     */
    @SerializedName("comm_addr")
    @Expose
    private String commAddr;
    @SerializedName("comp_id")
    @Expose
    private String comp_id;
    @SerializedName("comp_raised_by")
    @Expose
    private String comp_raised_by;
    @SerializedName("complaint_date")
    @Expose
    private String complaint_Date;
    @SerializedName("consumer")
    @Expose
    private String consumer;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("frequency")
    @Expose
    private String frequency;
    @SerializedName("group_id")
    @Expose
    private String group_id;
    /**
     * index is text, not a number, so ordering by it compares strings: "10" sorts before "9"
     * unless it is parsed first.
     */
    @SerializedName("index")
    @Expose
    private String index;
    /**
     * Latitude and longitude arrive and stay as text; any map or distance use must parse them, and
     * a key missing from the reply leaves the field null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("module_address")
    @Expose
    private String module_address;
    @SerializedName("network_id")
    @Expose
    private String network_id;
    /**
     * response can only be read, since Gson alone fills it.
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("rtc")
    @Expose
    private String rtc;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("version")
    @Expose
    private String version;

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getBpno() {
        return bpno;
    }

    public void setBpno(String bpno) {
        this.bpno = bpno;
    }

    public String getComand_response() {
        return comand_response;
    }

    public void setComand_response(String comand_response) {
        this.comand_response = comand_response;
    }

    public String getCommAddr() {
        return commAddr;
    }

    public void setCommAddr(String commAddr) {
        this.commAddr = commAddr;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getComp_raised_by() {
        return comp_raised_by;
    }

    public void setComp_raised_by(String comp_raised_by) {
        this.comp_raised_by = comp_raised_by;
    }

    public String getComplaint_Date() {
        return complaint_Date;
    }

    public void setComplaint_Date(String complaint_Date) {
        this.complaint_Date = complaint_Date;
    }

    /**
     * This value is the text AutoSuggestAdapter uses for each suggestion, so a null consumer
     * reaches that adapter as null.
     */
    public String getConsumer() {
        return consumer;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getModule_address() {
        return module_address;
    }

    public void setModule_address(String module_address) {
        this.module_address = module_address;
    }

    public String getNetwork_id() {
        return network_id;
    }

    public void setNetwork_id(String network_id) {
        this.network_id = network_id;
    }

    public String getResponse() {
        return response;
    }

    public void setRtc(String rtc) {
        this.rtc = rtc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
