/*
 * Gson model for a named point with coordinates and a distance, all kept as Strings as they
 * arrive, so callers parse the numbers themselves. Setters cover every field except response,
 * which only Gson fills.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hotspot_model {

    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("point_name")
    @Expose
    private String point_name;
    /**
     * The key string decides mapping: renaming the Java field is harmless, but changing "response"
     * here stops the value being read.
     */
    @SerializedName("response")
    @Expose
    private String response;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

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

    public String getPoint_name() {
        return point_name;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public String getResponse() {
        return response;
    }

}
