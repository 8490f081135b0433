/*
 * Fields Gson serializes to submit a vote on a poll, keyed by the poll token and notification id,
 * with department id, email and student token.
 */
package events.momento.usd.network.responsebeans.notifications;

import com.google.gson.annotations.SerializedName;

public class SubmitPollAnswer {
    @SerializedName("pollToken")
    public String pollToken;

    @SerializedName("notification_id")
    public String notification_id;

    @SerializedName("vote")
    public String vote;

    @SerializedName("department_id")
    public int department_id;

    @SerializedName("email")
    public String email;

    @SerializedName("student_token")
    public String student_token;

}
