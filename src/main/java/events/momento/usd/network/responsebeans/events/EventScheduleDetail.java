/*
 * Describes one agenda session, with its date, times, place, speakers, documents, seat counts,
 * track and type ids and webinar join link, as Gson maps it from JSON. It is also Parcelable:
 * writeToParcel and the protected Parcel constructor move the same set of fields in the same
 * order, so the two must change together. Speakers and documents travel as lists, read back with
 * the class loader of each element type.
 */
package events.momento.usd.network.responsebeans.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import events.momento.usd.network.responsebeans.Student;

import java.util.ArrayList;
import java.util.List;

public class EventScheduleDetail implements Parcelable {

    @SerializedName("location")
    @Expose
    public String location;

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("name")
    @Expose
    public String talkName;

    /**
     * Defaults to an empty string, which remains only when the JSON has no description key; an
     * explicit null in the JSON replaces it.
     */
    @SerializedName("description")
    @Expose
    public String description = "";

    @SerializedName("start_time")
    @Expose
    public String startTime;

    @SerializedName("agenda_id")
    @Expose
    public int agendaId;

    @SerializedName("end_time")
    @Expose
    public String endTime;

    @SerializedName("grubhub")
    public int grubhubEligible;

    @SerializedName("passport_point")
    public int passportPointEligible;

    /**
     * Starts as an empty list, which remains when the key is absent; the Parcel constructor
     * replaces it with the list read back.
     */
    @SerializedName("speakers")
    @Expose
    public ArrayList<Student> speakers = new ArrayList<>();

    @SerializedName("documents")
    @Expose
    public ArrayList<AgendaDocument> documents = new ArrayList<>();

    @SerializedName("students_attending")
    public int studentAttending;

    @SerializedName("max_seats")
    @Expose
    public int maxSeats;

    @SerializedName("attending_status")
    @Expose
    public int attendingStatus;

    @SerializedName("track_ids")
    @Expose
    public List<Integer> trackIds;

    @SerializedName("type_id")
    @Expose
    public Integer typeId;

    @SerializedName("join_url")
    @Expose
    public String webinarUrl;



    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.agendaId);
        dest.writeString(this.date);
        dest.writeString(this.talkName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.location);
        dest.writeString(this.description);
        // writeArray turns each list into an Object array; readArrayList in the constructor reads
        // it back as an ArrayList in the same position.
        dest.writeArray(this.speakers.toArray());
        dest.writeArray(this.documents.toArray());
    }


    public EventScheduleDetail() {
    }

    protected EventScheduleDetail(Parcel in) {
        this.agendaId = in.readInt();
        this.date = in.readString();
        this.talkName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.location = in.readString();
        this.description = in.readString();
        // Each list is read with the loader of its element class so Android can find that class
        // when rebuilding the elements.
        this.speakers = in.readArrayList(Student.class.getClassLoader());
        this.documents = in.readArrayList(AgendaDocument.class.getClassLoader());
    }


    public static final Parcelable.Creator<EventScheduleDetail> CREATOR = new Parcelable.Creator<EventScheduleDetail>() {
        @Override
        public EventScheduleDetail createFromParcel(Parcel source) {
            return new EventScheduleDetail(source);
        }

        @Override
        public EventScheduleDetail[] newArray(int size) {
            return new EventScheduleDetail[size];
        }
    };
}
