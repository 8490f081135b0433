/*
 * Gson fills a width aspect, a height aspect and a formatted string from one JSON object, and they
 * are reached through plain getters and setters with no checks. Keys missing from the JSON leave
 * the ints at 0 and the string null. Nothing ties the formatted text to the two numbers.
 */
package events.momento.usd.network.responsebeans.socialPojos.linkPojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayAspectRatio {

    @SerializedName("widthAspect")
    @Expose
    private int widthAspect;
    @SerializedName("heightAspect")
    @Expose
    private int heightAspect;
    @SerializedName("formatted")
    @Expose
    private String formatted;

    public int getWidthAspect() {
        return widthAspect;
    }

    public void setWidthAspect(int widthAspect) {
        this.widthAspect = widthAspect;
    }

    public int getHeightAspect() {
        return heightAspect;
    }

    public void setHeightAspect(int heightAspect) {
        this.heightAspect = heightAspect;
    }

    public String getFormatted() {
        return formatted;
    }

    public void setFormatted(String formatted) {
        this.formatted = formatted;
    }

}
