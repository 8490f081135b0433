/*
 * Holds a poll attached to a notification: its answer choices, a poll token and the selected
 * answer as a string.
 */
package events.momento.usd.network.responsebeans.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Poll {

    @SerializedName("answers")
    public List<PollAnswer> pollAnswers;

    @SerializedName("pollToken")
    public String pollToken;

    @SerializedName("selected_answer")
    public String selectedAnswer;
}
