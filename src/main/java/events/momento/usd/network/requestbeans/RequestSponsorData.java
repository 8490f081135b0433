/*
 * Holds sponsor lookup parameters, a String department_id and an int sponsor_id, on top of the
 * inherited email and token. It is Parcelable, so instances fit in a Bundle or an Intent extra.
 */
package events.momento.usd.network.requestbeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequestSponsorData extends RequestByEmailAndToken implements Parcelable {

    @SerializedName("department_id")
    public String eventToken;

    @SerializedName("sponsor_id")
    public int sponsorId;


    public static final Creator<RequestSponsorData> CREATOR = new Creator<RequestSponsorData>() {
        @Override
        public RequestSponsorData createFromParcel(Parcel source) {
            return new RequestSponsorData(source);
        }

        @Override
        public RequestSponsorData[] newArray(int size) {
            return new RequestSponsorData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;

    }

    /**
     * The order here is String, int, String, String, which differs from RequestProfileData. The
     * Parcel constructor must read the same order, because each read takes the next value of the
     * requested type with no name to check.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventToken);
        dest.writeInt(this.sponsorId);
        dest.writeString(this.email);
        dest.writeString(this.studentToken);
    }

    public RequestSponsorData() {

    }

    protected RequestSponsorData(Parcel in) {
        this.eventToken = in.readString();
        this.sponsorId = in.readInt();
        this.email = in.readString();
        this.studentToken = in.readString();
    }

}
