/*
 * Gson holder whose five exposed fields are written under the department, timeline, email, token
 * and comment-id keys.
 */
package events.momento.usd.network.responsebeans.timeline.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteComment {

    /**
     * Serialized as "department_id"; the Java name does not match the key.
     */
    @SerializedName("department_id")
    @Expose
    public String weddingToken;

    @SerializedName("timelineID")
    @Expose
    public long timelineID;

    @SerializedName("email")
    @Expose
    public String email;

    /**
     * Travels under "student_token" despite its Java name.
     */
    @SerializedName("student_token")
    @Expose
    public String attendeeToken;

    @SerializedName("comment_id")
    @Expose
    public long commentId;

}
