/*
 * Holds one page of a couple story as Gson maps it from JSON: a numeric page id, a message, a
 * media URL and a title.
 */
package events.momento.usd.network.responsebeans.couplestory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoupleStoryItem {
    @SerializedName("page_id")
    @Expose
    public long pageId;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("mediaURL")
    @Expose
    public String mediaURL;

    @SerializedName("title")
    @Expose
    public String title;
}
