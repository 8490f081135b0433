/*
 * Gson bean holding a user's email and image, mapped from the keys "email" and "image".
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo
{

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("image")
    public String image;
}
