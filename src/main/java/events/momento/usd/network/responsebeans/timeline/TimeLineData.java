/*
 * Holds one page of timeline posts, with the paging values kept as strings.
 */
package events.momento.usd.network.responsebeans.timeline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeLineData {
    @SerializedName("more_pages")
    public String morePages;
    @SerializedName("num_page")
    public String numPage;
    @Expose
    @SerializedName("posts")
    public List<TimeLinePost> posts;
}
