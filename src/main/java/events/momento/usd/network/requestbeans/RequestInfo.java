/*
 * JSON body for requestInfo that carries a name and phone along with the email, token and String
 * department_id. Several Java field names differ from their JSON keys.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestInfo {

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
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("phone")
    public String phone;

}
