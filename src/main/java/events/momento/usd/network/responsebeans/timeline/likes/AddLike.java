/*
 * Gson holder for the department id, post id, email and token that go with a like. The post id
 * travels under the "timelineID" key.
 */
package events.momento.usd.network.responsebeans.timeline.likes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddLike {

    @SerializedName("department_id")
    @Expose
    public int departmentId;

    @SerializedName("timelineID")
    public long postId;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("student_token")
    @Expose
    public String studentToken;

}
