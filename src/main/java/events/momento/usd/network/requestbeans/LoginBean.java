/*
 * Gson writes the two private fields under their @SerializedName keys, so renaming the Java fields
 * or accessors leaves the request unchanged. Fields never set stay null.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

/**
 * Credentials for loginStudent, sent as the email and student_token parameters.
 */
public class LoginBean {

    @SerializedName("email")
    private String mEmail;

    @SerializedName("student_token")
    private String mToken;

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

}
