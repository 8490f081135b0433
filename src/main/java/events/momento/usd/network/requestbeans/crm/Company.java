/*
 * Gson data bean whose only field, name, maps to the JSON key "name" of a company object.
 */
package events.momento.usd.network.requestbeans.crm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Company
{

    @SerializedName("name")
    @Expose
    public String name;
}
