/*
 * Pairs an area name with a group id and a response string, each bound to its JSON key by
 * @SerializedName.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeterArea {

    @SerializedName("area")
    @Expose
    private String area;
    /**
     * The JSON key is "Group_id" with a capital G. Gson matches keys case-sensitively, so a
     * "group_id" key would leave this field null.
     */
    @SerializedName("Group_id")
    @Expose
    private String Group_id;
    @SerializedName("response")
    @Expose
    private String response;

    public String getGroup_id() {
        return Group_id;
    }

    public void setGroup_id(String group_id) {
        Group_id = group_id;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

}
