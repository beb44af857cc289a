/*
 * Describes one meter row. It holds module and comm addresses, meterNo and bpno, consumer name and
 * address, location, read command and status, a date range and MRO results. Every field is a
 * String bound to a JSON key by @SerializedName, so Gson can fill the object from JSON and write
 * it back. It implements Serializable so instances can pass through Java serialization. toString
 * returns only the comm address.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works because every field is a String. A field of a non-serializable type would
 * make writing the object throw NotSerializableException.
 */
public class ReadMeterlist implements Serializable {

    /**
     * The camelCase names (modAddr, meterNo) differ from their keys ("mod_addr", "meter_no"), and
     * only the annotation links them. The other fields reuse the key as the field name.
     */
    @SerializedName("mod_addr")
    @Expose
    private String modAddr;
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("bpno")
    @Expose
    private String bpno;
    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("meter_no")
    @Expose
    private String meterNo;
    /**
     * Distance is text, so sorting or comparing needs parsing first; as strings, "10" sorts before
     * "9".
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("comm_addr")
    @Expose
    private String comm_addr;
    @SerializedName("version")
    @Expose
    private String version;

    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Coordinates are kept as text. A caller that needs numbers must parse them and handle null
     * when the key was missing.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("read_command")
    @Expose
    private String read_command;
    /**
     * Held as text like every other field. Code that treats this as a flag must compare strings,
     * and a missing key gives null, not false.
     */
    @SerializedName("status_read")
    @Expose
    private String status_read;
    @SerializedName("group_id")
    @Expose
    private String group_id;
    /**
     * fromdt and dtto use the same keys as DateMeterResponse, so the same JSON date pair fills
     * either class.
     */
    @SerializedName("fromdt")
    @Expose
    private String fromdt;
    @SerializedName("dtto")
    @Expose
    private String dtto;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRead_command() {
        return read_command;
    }

    public void setRead_command(String read_command) {
        this.read_command = read_command;
    }

    public String getStatus_read() {
        return status_read;
    }

    public void setStatus_read(String status_read) {
        this.status_read = status_read;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getFromdt() {
        return fromdt;
    }

    public void setFromdt(String fromdt) {
        this.fromdt = fromdt;
    }

    public String getDtto() {
        return dtto;
    }

    public void setDtto(String dtto) {
        this.dtto = dtto;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getComm_addr() {
        return comm_addr;
    }

    public void setComm_addr(String comm_addr) {
        this.comm_addr = comm_addr;
    }


    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getBpno() {
        return bpno;
    }

    public void setBpno(String bpno) {
        this.bpno = bpno;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getModAddr() {
        return modAddr;
    }

    public void setModAddr(String modAddr) {
        this.modAddr = modAddr;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns comm_addr alone, so anything that displays this object through toString shows only
     * that address. When comm_addr is unset, it returns null.
     */
    @Override
    public String toString() {
        return comm_addr;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }


    /**
     * The key "MRODATE" is upper case and matched exactly, so "mrodate" in the JSON would leave it
     * null. "mro" below is a separate lower-case key.
     */
    @SerializedName("MRODATE")
    @Expose
    private String MRODATE;

    @SerializedName("mro")
    @Expose
    private String mro;

    @SerializedName("checked")
    @Expose
    private String checked;

    @SerializedName("consumer")
    @Expose
    private String consumer;

    public String getMRODATE() {
        return MRODATE;
    }

    public void setMRODATE(String MRODATE) {
        this.MRODATE = MRODATE;
    }

    public String getMro() {
        return mro;
    }

    public void setMro(String mro) {
        this.mro = mro;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getConsumer() {
        return consumer;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }
}
