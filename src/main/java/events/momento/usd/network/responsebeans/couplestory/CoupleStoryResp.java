/*
 * Holds one paged couple-story response: the page number, the list of page items, a more-pages
 * value and a free-form style.
 */
package events.momento.usd.network.responsebeans.couplestory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoupleStoryResp {

    @SerializedName("num_page")
    @Expose
    public Integer numPage;

    @SerializedName("pages")
    @Expose
    public List<CoupleStoryItem> storyItems = null;

    @SerializedName("more_pages")
    @Expose
    public Integer morePages;

    /**
     * Typed as Object, so Gson fills it with generic maps, lists, strings, doubles or booleans,
     * depending on the JSON it finds.
     */
    @SerializedName("style")
    @Expose
    public Object style;

}
