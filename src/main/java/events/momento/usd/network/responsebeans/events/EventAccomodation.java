/*
 * Holds one accommodation entry for an event as Gson maps it from JSON: a hotel name and a
 * free-text comment.
 */
package events.momento.usd.network.responsebeans.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventAccomodation {

    @SerializedName("hotel_name")
    @Expose
    public String hotelName;

    @SerializedName("comment")
    @Expose
    public String comment;
}
