/*
 * Holds profile lookup parameters and can also travel between Android components as a Parcelable.
 * The parcel stores the two int ids, then the token, then the email. The Parcel constructor reads
 * them back in that same order.
 */
package events.momento.usd.network.requestbeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequestProfileData extends RequestByEmailAndToken implements Parcelable {

    @SerializedName("department_id")
    public int departmentId;

    @SerializedName("user_id")
    public int userId;

    public static final Creator<RequestProfileData> CREATOR = new Creator<RequestProfileData>() {
        @Override
        public RequestProfileData createFromParcel(Parcel source) {
            return new RequestProfileData(source);
        }

        @Override
        public RequestProfileData[] newArray(int size) {
            return new RequestProfileData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;

    }

    /**
     * A parcel carries no field names, so the reads must follow this exact order. Swapping the two
     * ints would silently exchange the department and user ids.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.departmentId);
        dest.writeInt(this.userId);
        dest.writeString(this.studentToken);
        dest.writeString(this.email);
    }

    public RequestProfileData() {

    }

    protected RequestProfileData(Parcel in) {
        this.departmentId = in.readInt();
        this.userId = in.readInt();
        this.studentToken = in.readString();
        this.email = in.readString();
    }

}
