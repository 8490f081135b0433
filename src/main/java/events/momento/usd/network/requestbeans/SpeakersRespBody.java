/*
 * Gson target for getSpeakersList that binds the speakers array to a list of Student.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

import events.momento.usd.network.responsebeans.Student;

import java.util.List;

public class SpeakersRespBody {

    @SerializedName("speakers")
    public List<Student> speakers;

}
