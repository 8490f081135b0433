/*
 * Gson bean for an event organizer, holding a token, a display name and a picture URL.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.SerializedName;

public class EventOrganizer
{
    @SerializedName("token")
    public String token;

    @SerializedName("name")
    public String name;

    @SerializedName("picURL")
    public String picURL;
}
