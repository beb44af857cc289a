/*
 * Describes one stored image record with seven string fields: ids, type, path, user and group,
 * status and auto id. Each @SerializedName key equals its field's own name, so Gson reads and
 * writes the same snake_case keys under any naming policy. @Expose keeps each field when Gson is
 * set to skip unexposed ones. Nothing is validated, and an absent key leaves its field null.
 */
package pellevan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageModel {

    @SerializedName("image_id")
    @Expose
    private String image_id;

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    @SerializedName("image_type")
    @Expose
    private String image_type;

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }


    /**
     * The path is stored as given; nothing checks that it points to an existing file.
     */
    @SerializedName("image_path")
    @Expose
    private String image_path;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }


    @SerializedName("image_user_id")
    @Expose
    private String image_user_id;

    public String getImage_user_id() {
        return image_user_id;
    }

    public void setImage_user_id(String image_user_id) {
        this.image_user_id = image_user_id;
    }


    @SerializedName("image_group_id")
    @Expose
    private String image_group_id;

    public String getImage_group_id() {
        return image_group_id;
    }

    public void setImage_group_id(String image_group_id) {
        this.image_group_id = image_group_id;
    }


    /**
     * Status stays a free string; no set of allowed values is enforced here.
     */
    @SerializedName("image_status")
    @Expose
    private String image_status;

    public String getImage_status() {
        return image_status;
    }

    public void setImage_status(String image_status) {
        this.image_status = image_status;
    }

    @SerializedName("auto_id")
    @Expose
    private String auto_id;

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }
}
