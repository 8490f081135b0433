/*
 * JSON body for changeAgendaAttendanceStatus that names the student, the event and the agenda,
 * plus an int attending status.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeAgendaStatusRequestBody {

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("student_token")
    public String studentToken;

    @Expose
    @SerializedName("department_id")
    public int departmentId;

    @Expose
    @SerializedName("agenda_id")
    public int agendaId;

    @Expose
    @SerializedName("attending_status")
    public int attendingStatus;

}
