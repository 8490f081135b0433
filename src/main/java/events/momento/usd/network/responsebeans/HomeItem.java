/*
 * One entry in a mixed home feed that unites the fields of schedule items, timeline posts, polls
 * and notifications. Gson fills only the fields whose keys are present, so most fields stay null
 * or zero for any given item. The numeric type field tells the kinds apart, and other code decides
 * what each value means.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import events.momento.usd.network.responsebeans.notifications.Poll;
import events.momento.usd.network.responsebeans.timeline.TimeLinePostAdminUser;
import events.momento.usd.network.responsebeans.timeline.TimeLinePostUser;
import events.momento.usd.utils.MomentoChecklistItem;

import java.util.ArrayList;

public class HomeItem
{

    /**
     * Neither this field nor event carries a SerializedName or an Expose annotation, unlike the
     * feed fields below.
     */
    public ArrayList<MomentoChecklistItem> checklistItems;
    public EventBean event;
    /**
     * The blank line below does not detach these annotations, which still apply to eventId.
     */
    @Expose
    @SerializedName("event_id")

    public long eventId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("starttime")
    public String starttime;

    /**
     * Plain numeric code; nothing in this class interprets its values.
     */
    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("timelineID")
    public long timelineId;

    @Expose
    @SerializedName("location")
    public String location;

    @SerializedName("media")
    public String media;

    @SerializedName("mediaurl")
    public String mediaUrl;

    @SerializedName("message")
    public String message;


    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("user_posted")
    public TimeLinePostUser userPosted;

    @SerializedName("admin_posted")
    public TimeLinePostAdminUser adminPosted;

    @SerializedName("no_of_comments")
    public long noOfComments;

    @SerializedName("no_of_likes")
    public long noOfLikes;

    /**
     * Declared as int rather than boolean, so the JSON must send a number; a true/false literal
     * here makes Gson fail to parse.
     */
    @SerializedName("read")
    public int read;

    /**
     * A count-style long rather than a boolean, so code compares it with zero instead of testing
     * it as a flag.
     */
    @SerializedName("liked_by_me")
    public long likedByMe;

    @SerializedName("poll")
    public Poll poll;

    /**
     * Kept as a String, while eventId and timelineId are longs.
     */
    @SerializedName("notification_id")
    public String notificationId;
}
