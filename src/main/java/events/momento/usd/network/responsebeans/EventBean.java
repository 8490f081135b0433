/*
 * Gson bean for one event as the server returns it: token, name, image, description, location,
 * city and coordinates, date, attendee preview images, ticket counts, organizer, URL and session
 * category lists. Gson sets only the fields whose keys appear in the JSON.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventBean
{
    @SerializedName("token")
    public String eventToken;

    @SerializedName("event_name")
    public String eventName;

    @SerializedName("event_image")
    public String eventImage;

    @SerializedName("description")
    public String description;

    @SerializedName("location")
    public String location;

    @SerializedName("city")
    public String city;

    /**
     * Latitude and longitude arrive as strings, so callers must parse them and handle null or
     * malformed text before using them as numbers.
     */
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("attendees_images")
    public String[] attendeesImages;

    @SerializedName("event_date")
    public String eventDate;

    /**
     * The JSON key tickets_sold fills peopleAttending; ticketCount further down comes from a
     * separate ticket_count key.
     */
    @Expose
    @SerializedName("tickets_sold")
    public int peopleAttending;

    @SerializedName("userBasic")
    public UserBasic userBasic;

    @SerializedName("session_tracks")
    public List<CategoryItem> sessionTracks;

    @SerializedName("session_types")
    public List<CategoryItem> sessionTypes;

    @SerializedName("event_url")
    public String eventUrl;

    @SerializedName("organizer")
    public EventOrganizer organizer;

    @SerializedName("ticket_count")
    public int ticketCount;

    @SerializedName("unread_notifications")
    public int unreadNotifications;
}
