/*
 * Holds a response, a battery total, a result and a code, all as strings with no annotations.
 */
package pellevan.Model;

public class lotResponseModel {

    String response,Totat_Battery,Result,Code;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getTotat_Battery() {
        return Totat_Battery;
    }

    public void setTotat_Battery(String totat_Battery) {
        Totat_Battery = totat_Battery;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
