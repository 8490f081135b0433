/*
 * Holds a commenter's name and image string, filled by Gson from the "name" and "image" keys and
 * passed between Android components as a Parcelable. The two strings are written and read in the
 * same order, and null values survive the round trip.
 */
package events.momento.usd.network.responsebeans.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentPostUser implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;

    public CommentPostUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.image);
    }

    /**
     * Must read name before image to match writeToParcel.
     */
    protected CommentPostUser(Parcel in) {
        this.name = in.readString();
        this.image = in.readString();
    }

    public static final Parcelable.Creator<CommentPostUser> CREATOR = new Parcelable.Creator<CommentPostUser>() {
        @Override
        public CommentPostUser createFromParcel(Parcel source) {
            return new CommentPostUser(source);
        }

        @Override
        public CommentPostUser[] newArray(int size) {
            return new CommentPostUser[size];
        }
    };
}
