/*
 * One poll choice: a numeric id and its answer text.
 */
package events.momento.usd.network.responsebeans.notifications;

import com.google.gson.annotations.SerializedName;

public class PollAnswer {

    @SerializedName("id")
    public long id;

    @SerializedName("answer")
    public String answer;
}
