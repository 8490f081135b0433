/*
 * Gson-bound event map record; the JSON "map" key fills the url field.
 */
package events.momento.usd.utils;

import com.google.gson.annotations.SerializedName;

public class EventMap {
    @SerializedName("id") public int id;
    @SerializedName("name") public String name;
    @SerializedName("map") public String url;
}
