/*
 * Gson bean that holds a profile email plus instagram, facebook and linkedin strings, each mapped
 * from the JSON key of the same name.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.SerializedName;

public class BaseProfileBeaan
{

    @SerializedName("email")
    public String email;
    @SerializedName("instagram")
    public String instagram;
    @SerializedName("facebook")
    public String facebook;
    @SerializedName("linkedin")
    public String linkedin;
}
