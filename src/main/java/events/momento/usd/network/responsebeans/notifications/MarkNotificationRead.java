/*
 * Fields Gson serializes to mark one notification read, identifying it by notification id together
 * with student token, department id and email.
 */
package events.momento.usd.network.responsebeans.notifications;

import com.google.gson.annotations.SerializedName;

public class MarkNotificationRead {
    @SerializedName("notification_id")
    public String notificationId;

    @SerializedName("student_token")
    public String studentToken;

    @SerializedName("department_id")
    public int departmentId;

    @SerializedName("email")
    public String email;

}
