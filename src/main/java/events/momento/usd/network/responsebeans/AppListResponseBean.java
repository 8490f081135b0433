/*
 * Generic response envelope whose "data" key holds a JSON list of T, alongside a "message" list
 * and a numeric response_code. getError joins the message entries with newline separators through
 * Utils.convertArrayToString, so several server messages come back as one string.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.SerializedName;

import events.momento.usd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppListResponseBean<T>
{

    public String getSuccess()
    {
        return mSuccess;
    }
    public void setSuccess(String mSuccess)
    {
        this.mSuccess = mSuccess;
    }
    private String mSuccess;
    public String getError()
    {
        return Utils.convertArrayToString(mError,"\n");
    }
    public void setError(List<String> mError)
    {
        this.mError = mError;
    }
    /**
     * Throws away any earlier messages and stores a new list with just this one entry.
     */
    public void setError(String mError)
    {
        this.mError = new ArrayList<String> ();
        this.mError.add(mError);
    }
    @SerializedName("message")
    private List<String> mError;
    /**
     * Generic erasure means Gson can build real T elements only when the caller passes the full
     * parameterized type, for example through a TypeToken.
     */
    @SerializedName("data")
    private List<T> data;

    @SerializedName("response_code")
    public int respondCode;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data)
    {
        this.data = data;
    }
}
