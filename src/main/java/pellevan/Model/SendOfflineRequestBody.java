/*
 * Holds the five string values of a request body, each read and written through its own getter and
 * setter, and Gson's SerializedName annotations tie every field to its JSON key, for example
 * mModAddr to "mod_addr".
 */
package pellevan.Model;

import com.google.gson.annotations.SerializedName;

public class SendOfflineRequestBody {

    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The m prefix exists only on the Java side; in JSON this value appears under the key "gid".
     */
    @SerializedName("gid")
    private String mGid;

    public String getGid() {
        return mGid;
    }
    public void setGid(String gid) {
        mGid = gid;
    }

    @SerializedName("mod_addr")
    private String mModAddr;

    public String getModAddr() {
        return mModAddr;
    }
    public void setModAddr(String modAddr) {
        mModAddr = modAddr;
    }

    @SerializedName("msg")
    private String mMsg;

    public String getMsg() {
        return mMsg;
    }
    public void setMsg(String msg) {
        mMsg = msg;
    }

    @SerializedName("sender_id")
    private String mSenderId;

    public String getSenderId() {
        return mSenderId;
    }
    public void setSenderId(String senderId) {
        mSenderId = senderId;
    }

}
