/*
 * Adds a department_id, held as the String eventToken, to the inherited email and token pair.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

public class AttendeeListPostBody extends RequestByEmailAndToken {

    @SerializedName("department_id")
    public String eventToken;

}
