/*
 * Carries one event as Gson maps it from JSON, including the user's reply status and the invitee
 * and companion counts. It is also Parcelable: writeToParcel writes fields in a fixed order, and
 * the protected Parcel constructor reads them back in that same order.
 */
package events.momento.usd.network.responsebeans.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event implements Parcelable {
    /**
     * Status codes 1, 2 and 3, named for attending, no reply and not attending.
     */
    public static final int STATUS_ATTENDING = 1;
    public static final int STATUS_NOT_REPLY = 2;
    public static final int STATUS_NOT_ATTENDING = 3;

    @SerializedName("event_id")
    @Expose
    public long eventId;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("location")
    @Expose
    public String location;

    @SerializedName("starttime")
    public String startTime;

    @SerializedName("people_invited")
    public int peopleInvited;


    @SerializedName("myStatus")
    public int myStatus;

    @SerializedName("companions")
    @Expose
    public int companions;

    @SerializedName("ticket_count")
    public int ticketCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads a long, four strings and three ints in
        // exactly this sequence.
        dest.writeLong(this.eventId);
        dest.writeString(this.name);
        dest.writeString(this.date);
        dest.writeString(this.location);
        dest.writeString(this.startTime);
        dest.writeInt(this.peopleInvited);
        dest.writeInt(this.myStatus);
        dest.writeInt(this.companions);
    }

    public Event() {
    }

    protected Event(Parcel in) {
        this.eventId = in.readLong();
        this.name = in.readString();
        this.date = in.readString();
        this.location = in.readString();
        this.startTime = in.readString();
        this.peopleInvited = in.readInt();
        this.myStatus = in.readInt();
        this.companions = in.readInt();
    }

    /**
     * Rebuilds events from a Parcel through the protected constructor; newArray returns
     * null-filled arrays.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
