/*
 * Holds a page of agenda sessions read from the schedulesList key into webinars, which starts
 * empty rather than null, plus paging values.
 */
package events.momento.usd.network.responsebeans.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StudentAgenda {

    @SerializedName("schedulesList")
    @Expose
    public List<EventScheduleDetail> webinars = new ArrayList<>();

    @SerializedName("more_pages")
    @Expose
    public int morePages;

    @SerializedName("num_pages")
    @Expose
    public int numPages;

}
