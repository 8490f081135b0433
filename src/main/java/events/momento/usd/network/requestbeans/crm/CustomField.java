/*
 * Gson bean that carries one boolean flag under the key "cf_primary"; Java's default leaves it
 * false unless it is set.
 */
package events.momento.usd.network.requestbeans.crm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomField
{

    @SerializedName("cf_primary")
    @Expose
    public boolean cfPrimary;
}
