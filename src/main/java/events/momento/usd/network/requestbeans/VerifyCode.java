/*
 * Body for verifyCode: the entered code, the Firebase token and the email.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

public class VerifyCode {

    @SerializedName("code")
    public String code;

    @SerializedName("fb_token")
    public String fbToken;

    @SerializedName("email")
    public String email;

}
