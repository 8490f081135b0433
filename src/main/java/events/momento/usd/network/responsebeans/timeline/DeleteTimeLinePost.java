/*
 * Carries a timeline ID, an email and two tokens under their JSON keys. There are no methods, so
 * Gson reads and writes the public fields directly.
 */
package events.momento.usd.network.responsebeans.timeline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteTimeLinePost {

    @Expose
    @SerializedName("timelineID")
    public long timelineID;

    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("student_token")
    public String attendeeToken;
    @Expose
    @SerializedName("department_id")
    public String weddingToken;

}
