/*
 * Holds an id and a type read from JSON. Both are boxed Integers, so an absent key leaves null
 * rather than 0.
 */
package events.momento.usd.network.responsebeans.registry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistryTypeItem {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("type")
    @Expose
    public Integer type;

}
