/*
 * Describes the user who posted a timeline entry: id, name, relationship, token, image and three
 * social links. Gson reads it from JSON and it is parcelled inside TimeLinePost. Its eight fields
 * are written and read in one fixed order.
 */
package events.momento.usd.network.responsebeans.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TimeLinePostUser implements Parcelable {

    @SerializedName("user_id")
    public int userId;
    @SerializedName("name")
    public String name;
    /**
     * A primitive int, unlike the Long in TimeLinePostAdminUser, so an absent JSON value becomes 0
     * and it is parcelled with writeInt.
     */
    @SerializedName("relationship")
    public int relationship;
    @SerializedName("token")
    public String userTokenId;
    /**
     * Its JSON key is "user_image", while the admin user reads "image".
     */
    @SerializedName("user_image")
    public String imageUrl;

    @SerializedName("linkedin")
    public String linkedin;
    @SerializedName("facebook")
    public String facebook;
    @SerializedName("instagram")
    public String instagram;

    public TimeLinePostUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        dest.writeInt(this.relationship);
        dest.writeString(this.userTokenId);
        dest.writeString(this.imageUrl);
        dest.writeString(this.linkedin);
        dest.writeString(this.facebook);
        dest.writeString(this.instagram);
    }

    /**
     * Reads back in write order: int, string, int, then five strings. Reordering either method
     * would misalign the values.
     */
    protected TimeLinePostUser(Parcel in) {
        this.userId = in.readInt();
        this.name = in.readString();
        this.relationship = in.readInt();
        this.userTokenId = in.readString();
        this.imageUrl = in.readString();
        this.linkedin = in.readString();
        this.facebook = in.readString();
        this.instagram = in.readString();
    }

    public static final Creator<TimeLinePostUser> CREATOR = new Creator<TimeLinePostUser>() {
        @Override
        public TimeLinePostUser createFromParcel(Parcel source) {
            return new TimeLinePostUser(source);
        }

        @Override
        public TimeLinePostUser[] newArray(int size) {
            return new TimeLinePostUser[size];
        }
    };
}
