/*
 * Describes an account with a user id, two names, a relationship value, a token, an image and
 * three social links. Gson reads it from JSON and it is passed as a Parcelable. writeToParcel and
 * the Parcel constructor handle the nine fields in one fixed order.
 */
package events.momento.usd.network.responsebeans.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TimeLinePostAdminUser implements Parcelable {

    @SerializedName("user_id")
    public int userId;
    @SerializedName("bride_name")
    public String brideName;
    @SerializedName("groom_name")
    public String groomName;

    /**
     * A boxed Long, so a missing or null JSON value stays null instead of becoming 0.
     */
    @SerializedName("relationship")
    public Long relationship;
    @SerializedName("token")
    public String userTokenId;
    @SerializedName("image")
    public String imageUrl;

    @SerializedName("linkedin")
    public String linkedin;
    @SerializedName("facebook")
    public String facebook;
    @SerializedName("instagram")
    public String instagram;

    public TimeLinePostAdminUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.brideName);
        dest.writeString(this.groomName);
        // writeValue records a type tag before the number, so both null and non-null values
        // round-trip, while writeLong could not store null.
        dest.writeValue(this.relationship);
        dest.writeString(this.userTokenId);
        dest.writeString(this.imageUrl);
        dest.writeString(this.linkedin);
        dest.writeString(this.facebook);
        dest.writeString(this.instagram);
    }

    /**
     * Reads the nine fields in the order they were written, because a mismatch would shift every
     * later value.
     */
    protected TimeLinePostAdminUser(Parcel in) {
        this.userId = in.readInt();
        this.brideName = in.readString();
        this.groomName = in.readString();
        // readValue returns Object, hence the cast, and it yields null when null was written.
        this.relationship = (Long) in.readValue(Long.class.getClassLoader());
        this.userTokenId = in.readString();
        this.imageUrl = in.readString();
        this.linkedin = in.readString();
        this.facebook = in.readString();
        this.instagram = in.readString();
    }

    public static final Creator<TimeLinePostAdminUser> CREATOR = new Creator<TimeLinePostAdminUser>() {
        @Override
        public TimeLinePostAdminUser createFromParcel(Parcel source) {
            return new TimeLinePostAdminUser(source);
        }

        @Override
        public TimeLinePostAdminUser[] newArray(int size) {
            return new TimeLinePostAdminUser[size];
        }
    };
}
