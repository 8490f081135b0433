/*
 * JSON body for reportFeed. It holds the reporter's email and token, the department as a String,
 * and the long timelineID of the reported post.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportFeedRequestBody {

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("student_token")
    public String attendeeToken;

    @Expose
    @SerializedName("department_id")
    public String eventToken;

    @Expose
    @SerializedName("timelineID")
    public long timelineID;

}
