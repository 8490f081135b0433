/*
 * Carries the department id, post id, email, token, comment id and comment text, each mapped by
 * Gson to the JSON key named in its @SerializedName.
 */
package events.momento.usd.network.responsebeans.timeline.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddEditComment {

    @SerializedName("department_id")
    @Expose
    public int departmentId;

    /**
     * The Java name differs from the wire key: this value travels as "timelineID".
     */
    @SerializedName("timelineID")
    @Expose
    public long postId;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("student_token")
    @Expose
    public String studentToken;

    @SerializedName("comment_id")
    @Expose
    public long commentId;

    @SerializedName("comment")
    @Expose
    public String comment;

}
