/*
 * One page of getSchedulesList results: the Webinar list from schedulesList, plus the more_pages
 * and num_page paging ints.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

import events.momento.usd.network.responsebeans.events.Webinar;

import java.util.List;

public class WebinarsList {

    @SerializedName("more_pages")
    public int morePages;

    @SerializedName("num_page")
    public int numPage;

    @SerializedName("schedulesList")
    public List<Webinar> webinars;

}
