/*
 * Registration body that Gson serializes as a single email field, which is read and set through
 * the accessors.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

public class RegisterBean {

    @SerializedName("email")
    private String mEmail;

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

}
