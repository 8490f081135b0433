/*
 * Holds one event companion as Gson maps it from JSON, with a display name and a role string.
 */
package events.momento.usd.network.responsebeans.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventCompanion {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("role")
    @Expose
    public String role;
}
