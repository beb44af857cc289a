/*
 * Holds two strings that Gson fills from the JSON keys "response" and "result". They are readable
 * only through getters, since there are no setters.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class commonResponse {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("result")
    @Expose
    private String result;

    public String getResponse() {
        return response;
    }

    public String getResult() {
        return result;
    }

}
