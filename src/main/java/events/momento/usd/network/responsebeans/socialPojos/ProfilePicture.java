/*
 * Gson fills two fields from one profile-picture JSON object: the plain "displayImage" string, and
 * the object under the same key with a trailing tilde, parsed into a DisplayImage. Callers read
 * either field through its getter.
 */
package events.momento.usd.network.responsebeans.socialPojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import events.momento.usd.network.responsebeans.socialPojos.linkPojos.DisplayImage;

public class ProfilePicture {

    @SerializedName("displayImage")
    @Expose
    private String displayImage;
    /**
     * Only the trailing "~" tells this key from the one above, and Gson maps each key to its own
     * field.
     */
    @SerializedName("displayImage~")
    @Expose
    private DisplayImage displayImageDecoded;

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public DisplayImage getDisplayImageDecoded() {
        return displayImageDecoded;
    }

    public void setDisplayImageDecoded(DisplayImage displayImageDecoded) {
        this.displayImageDecoded = displayImageDecoded;
    }

}
