/*
 * Generic profile-update response envelope with one T object under "data", a "message" list and a
 * response_code. getError turns the message list into one string with newline separators.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.SerializedName;

import events.momento.usd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UpdateProfileBaseResponseBean<T>
{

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
     * Overwrites the message list with a new list that holds only this entry.
     */
    public void setError(String mError)
    {
        this.mError = new ArrayList<String> ();
        this.mError.add(mError);
    }
    @SerializedName("message")
    private List<String> mError;
    /**
     * Gson can resolve T only when the caller supplies the full parameterized type, for example
     * through a TypeToken.
     */
    @SerializedName("data")
    private T data;

    @SerializedName("response_code")
    public int respondCode;

    public T getData() {
        return data;
    }

    public void setData(T data)
    {
        this.data = data;
    }
}
