/*
 * Base bean holding the email and student_token pair, which the subclasses extend with ids.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

public class RequestByEmailAndToken {

    @SerializedName("email")
    public String email;

    @SerializedName("student_token")
    public String studentToken;

}
