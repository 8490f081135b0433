/*
 * Gson reads one nested JSON object into a ComLinkedinDigitalmediaMediaartifactStillImage field,
 * which is reached only through the getter and setter.
 */
package events.momento.usd.network.responsebeans.socialPojos.linkPojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkedImageData {

    /**
     * The JSON key is a full dotted type name. Gson matches it as one literal key, so the dots do
     * not mean nesting.
     */
    @SerializedName("com.linkedin.digitalmedia.mediaartifact.StillImage")
    @Expose
    private ComLinkedinDigitalmediaMediaartifactStillImage comLinkedinDigitalmediaMediaartifactStillImage;

    public ComLinkedinDigitalmediaMediaartifactStillImage getComLinkedinDigitalmediaMediaartifactStillImage() {
        return comLinkedinDigitalmediaMediaartifactStillImage;
    }

    public void setComLinkedinDigitalmediaMediaartifactStillImage(ComLinkedinDigitalmediaMediaartifactStillImage comLinkedinDigitalmediaMediaartifactStillImage) {
        this.comLinkedinDigitalmediaMediaartifactStillImage = comLinkedinDigitalmediaMediaartifactStillImage;
    }

}
