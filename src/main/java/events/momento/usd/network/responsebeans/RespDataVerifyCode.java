/*
 * Verification response whose only field is the student token returned under "student_token".
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.SerializedName;

public class RespDataVerifyCode
{

    @SerializedName("student_token")
    public String studentToken;
}
