/*
 * Registration response with a success string, error messages under the "error" key, and a
 * response_code. Other envelopes use "message" for their errors instead. getError joins the
 * messages with newlines through Utils.convertArrayToString.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.SerializedName;

import events.momento.usd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RegisterResponseBean
{

    @SerializedName("success")
    private String mSuccess;
    public String getSuccess()
    {
        return mSuccess;
    }
    public void setSuccess(String mSuccess)
    {
        this.mSuccess = mSuccess;
    }

    public String getError()
    {
        return Utils.convertArrayToString(mError,"\n");
    }
    public void setError(List<String> mError)
    {
        this.mError = mError;
    }
    /**
     * Replaces any existing errors with a new one-element list holding this text.
     */
    public void setError(String mError)
    {
        this.mError = new ArrayList<String> ();
        this.mError.add(mError);
    }
    @SerializedName("error")
    private List<String> mError;

    @SerializedName("response_code")
    public int responseCode;
}
