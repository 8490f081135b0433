/*
 * Gson holder for one comment: its id, timestamp string, text and the posting user, whose nested
 * object is mapped into CommentPostUser.
 */
package events.momento.usd.network.responsebeans.timeline.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import events.momento.usd.network.responsebeans.timeline.CommentPostUser;

public class PostComment {

    @SerializedName("comment_id")
    long commentId;

    /**
     * Kept as the raw string from the payload; nothing here parses it.
     */
    @SerializedName("timestamp")
    @Expose
    public String timestamp;

    @SerializedName("comment")
    @Expose
    public String comment;

    @SerializedName("user_posted")
    @Expose
    public CommentPostUser userPosted;

}
