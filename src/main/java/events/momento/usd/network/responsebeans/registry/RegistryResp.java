/*
 * Gson maps one page of registry JSON onto the public fields below. When the response has no
 * "items" key, the item list stays null.
 */
package events.momento.usd.network.responsebeans.registry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistryResp {

    @SerializedName("num_page")
    @Expose
    public int numPage;
    @SerializedName("more_pages")
    @Expose
    public int morePages;
    @SerializedName("registry_url")
    @Expose
    public String registryUrl;
    @SerializedName("items")
    @Expose
    public List<RegistryItem> items = null;

}
