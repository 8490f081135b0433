/*
 * Pairs int department and agenda ids with the inherited email and token.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

public class ScheduleDetailPostBody extends RequestByEmailAndToken{

    @SerializedName("department_id")
    public int departmentId;

    @SerializedName("agenda_id")
    public int agendaId;
}
