/*
 * Body for updateProfileData: the email and token pair plus the new name, the about text, an int
 * program_id and an int user_id.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

public class RequestUpdateProfile {

    @SerializedName("email")
    public String email;

    @SerializedName("student_token")
    public String studentToken;

    @SerializedName("name")
    public String fullName;

    @SerializedName("about")
    public String about;

    @SerializedName("program_id")
    public int programId;

    @SerializedName("user_id")
    public int userId;
}
