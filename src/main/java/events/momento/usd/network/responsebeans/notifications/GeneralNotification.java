/*
 * Holds one notification from JSON, which may carry a poll, plus an isExpanded flag that Gson
 * matches by its field name.
 */
package events.momento.usd.network.responsebeans.notifications;

import com.google.gson.annotations.SerializedName;

public class GeneralNotification {

    /**
     * Type codes 0, 1 and 2, named for message, poll and event notifications.
     */
    public static int NOTIFICATION_TYPE_MESSAGE = 0;
    public static int NOTIFICATION_TYPE_POLL = 1;
    public static int NOTIFICATION_TYPE_EVENT = 2;

    public boolean isExpanded = false;

    @SerializedName("notification_id")
    public String notificationId;

    @SerializedName("name")
    public String eventName;

    @SerializedName("poll")
    public Poll poll;

    /**
     * Read state as an int, 0 when the key is absent.
     */
    @SerializedName("read")
    public int read;


    @SerializedName("mediaurl")
    public String mediaUrl;

    @SerializedName("message")
    public String message;

    @SerializedName("event_id")
    public int eventId;

    @SerializedName("event_date")
    public String eventDate;


    @SerializedName("type")
    public int type;

    @SerializedName("timestamp")
    public String timestamp;


}
