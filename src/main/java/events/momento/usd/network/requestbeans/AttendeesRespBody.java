/*
 * Gson target for an attendee reply. It binds the organizer, the current user and the attendee
 * list, each from its own JSON key.
 */
package events.momento.usd.network.requestbeans;

import com.google.gson.annotations.SerializedName;

import events.momento.usd.network.responsebeans.EventOrganizer;
import events.momento.usd.network.responsebeans.Student;

import java.util.List;

public class AttendeesRespBody {

    @SerializedName("organizer")
    public EventOrganizer eventOrganizer;

    @SerializedName("user")
    public Student user;

    @SerializedName("attendees")
    public List<Student> attendees;
}
