/*
 * Carries the reply to a meter read: a gid, a response, a module address, a message and a sender
 * id. All are strings bound to snake_case JSON keys by @SerializedName.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadMeterResponse {
    @Expose
    @SerializedName("gid")
    private String gid;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Expose
    @SerializedName("response")
    private String response;
    /**
     * The Java name modAddr differs from the key "mod_addr", and the annotation holds the link.
     * Renaming the field leaves the mapping intact, but editing the string changes the key that is
     * read and written.
     */
    @Expose
    @SerializedName("mod_addr")
    private String modAddr;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * In the same way, senderId maps to "sender_id".
     */
    @Expose
    @SerializedName("sender_id")
    private String senderId;

    public String getModAddr() {
        return modAddr;
    }

    public void setModAddr(String modAddr) {
        this.modAddr = modAddr;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

}
