/*
 * Profile response that pairs a Student record with that person's list of event schedule details.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.SerializedName;

import events.momento.usd.network.responsebeans.events.EventScheduleDetail;

import java.util.List;

public class ProfileRespBean
{

    /**
     * The key is camel-case "userInfo", while other responses use "userinfo"; Gson matches keys by
     * exact case.
     */
    @SerializedName("userInfo")
    public Student attendee;

    @SerializedName("scheduleDetailsList")
    public List<EventScheduleDetail> scheduleDetail;
}
