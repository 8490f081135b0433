/*
 * Gson holder for a date string with its timezone type and timezone name; getDate returns a
 * trimmed copy of the string.
 */
package events.momento.usd.network.responsebeans.timeline.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentTimestamp {

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("timezone_type")
    @Expose
    public Integer timezoneType;

    @SerializedName("timezone")
    @Expose
    public String timezone;

    /**
     * Example: a 26-character value containing ".000000" comes back as its first 21 characters,
     * ending in ".0" when that run sits at the end. A null date also yields "".
     */
    public String getDate() {
        String timestamp = "";
        // Cuts the last five fractional digits; empty when the date has no ".000000" part
        if (date != null && date.contains(".000000")) {
            timestamp = date.substring(0, date.length() - 5);
        }
        return timestamp;
    }

}
