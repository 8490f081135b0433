/*
 * Holds one page of events from JSON with a page number and a more-pages value; events stays null
 * when the key is absent.
 */
package events.momento.usd.network.responsebeans.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsResp {
    @SerializedName("num_page")
    @Expose
    public int numPage;

    @SerializedName("more_pages")
    @Expose
    public int morePages;

    @SerializedName("events")
    @Expose
    public List<Event> events = null;
}
