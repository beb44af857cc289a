/*
 * Holds a signal strength and a module value for a group reading, both as strings.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelForGroupReading {
    /**
     * Bound to the JSON key "strength", while the field and its accessors keep the spelling
     * strenght, so callers use getStrenght.
     */
    @Expose
    @SerializedName("strength")
    private String strenght;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getStrenght() {
        return strenght;
    }

    public void setStrenght(String strenght) {
        this.strenght = strenght;
    }

    @Expose
    @SerializedName("module")
    private String module;
}
