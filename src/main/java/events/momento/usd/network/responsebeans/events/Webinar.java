/*
 * Groups one day's schedule sessions under its day string; selected has no mapped name, so Gson
 * matches it by field name.
 */
package events.momento.usd.network.responsebeans.events;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Webinar {

    @SerializedName("day")
    public String eventScheduleDate;

    @SerializedName("scheduleDetailsList")
    public ArrayList<EventScheduleDetail> scheduleDetailsList;

    // Extra field
    public boolean selected = false;


}
