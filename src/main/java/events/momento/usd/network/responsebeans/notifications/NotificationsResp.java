/*
 * Holds one page of notifications from JSON: the page number, a more-pages value and the list read
 * from the data key.
 */
package events.momento.usd.network.responsebeans.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsResp {

    @SerializedName("num_page")
    public int pageNo;

    @SerializedName("more_pages")
    public int morePages;

    @SerializedName("data")
    public List<GeneralNotification> notificationList;
}
