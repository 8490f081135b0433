/*
 * Request body wrapper that nests one Lead object under the JSON key "lead" for Gson
 * serialization.
 */
package events.momento.usd.network.requestbeans.crm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateLead
{
    @SerializedName("lead")
    @Expose
    public Lead lead;
}
