/*
 * Gson reads the "en_US" key of a localized JSON object into one private string, reached through
 * the getter and setter.
 */
package events.momento.usd.network.responsebeans.socialPojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Localized {

    @SerializedName("en_US")
    @Expose
    private String enUS;

    public String getEnUS() {
        return enUS;
    }

    public void setEnUS(String enUS) {
        this.enUS = enUS;
    }

}
