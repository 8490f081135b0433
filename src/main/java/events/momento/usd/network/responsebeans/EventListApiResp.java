/*
 * Event list response: a list of EventBean under "eventslist" and the user's Student record under
 * "userinfo".
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventListApiResp
{

    @SerializedName("eventslist")
    public List<EventBean> eventsList;

    @SerializedName("userinfo")
    public Student userInfo;
}
