/*
 * Gson model for the login reply: LoginActivity checks response for "success" and then stores
 * user_id and group_id in its preferences. Gson fills it; it has only getters.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("group_id")
    @Expose
    private String group_id;

    public String getResponse() {
        return response;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getGroup_id() {
        return group_id;
    }

}
