/*
 * Gson model pairing a group's id with its name, read from the keys "group_id" and "group_name";
 * the setters let code build groups without JSON.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeterGroup {

    @SerializedName("group_id")
    @Expose
    private String groupID;
    @SerializedName("group_name")
    @Expose
    private String groupName;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
