/*
 * Body for updateFbToken that pairs the user's email and student_token with the Firebase token,
 * sent as fb_token.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateFirebaseToken {

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("student_token")
    public String studentToken;

    @Expose
    @SerializedName("fb_token")
    public String fbToken;
}
