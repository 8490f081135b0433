/*
 * Fields Gson serializes under the keys shown to carry a reply to an event: two tokens, the event
 * id, a companion count, an email and a status code.
 */
package events.momento.usd.network.responsebeans.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateEventStatus {

    @SerializedName("student_token")
    @Expose
    public String attendeeToken;

    @SerializedName("department_id")
    @Expose
    public String weddingToken;

    @SerializedName("event_id")
    @Expose
    public long eventId;

    @SerializedName("no_of_companions")
    @Expose
    public int companions;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("status")
    @Expose
    public int status;

}
