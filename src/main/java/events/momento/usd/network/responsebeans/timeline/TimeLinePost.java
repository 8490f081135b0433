/*
 * Represents one timeline post, read from JSON by Gson and carried between Android components as a
 * Parcelable. It holds counts, text, media, a timestamp and the posting user. The nested
 * TimeLinePostUser is parcelled inside it, so both classes must stay Parcelable together.
 */
package events.momento.usd.network.responsebeans.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeLinePost implements Parcelable {

    @SerializedName("liked_by_me")
    public long likedByMe;
    @SerializedName("media")
    public String media;
    @SerializedName("message")
    public String message;
    @SerializedName("no_of_comments")
    public long noOfComments;
    @SerializedName("no_of_likes")
    public long noOfLikes;

    @Expose
    @SerializedName("timelineID")
    public long timelineId;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("user_posted")
    public TimeLinePostUser userPosted;

    public TimeLinePost() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the parcel layout, and the Parcel constructor reads the same eight
     * values in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.likedByMe);
        dest.writeString(this.media);
        dest.writeString(this.message);
        dest.writeLong(this.noOfComments);
        dest.writeLong(this.noOfLikes);
        dest.writeLong(this.timelineId);
        dest.writeString(this.timestamp);
        // A null user is written as a null marker and read back as null.
        dest.writeParcelable(this.userPosted, flags);
    }

    protected TimeLinePost(Parcel in) {
        this.likedByMe = in.readLong();
        this.media = in.readString();
        this.message = in.readString();
        this.noOfComments = in.readLong();
        this.noOfLikes = in.readLong();
        this.timelineId = in.readLong();
        this.timestamp = in.readString();
        // The class loader lets the parcel find TimeLinePostUser when it rebuilds the nested
        // object.
        this.userPosted = in.readParcelable(TimeLinePostUser.class.getClassLoader());
    }

    public static final Creator<TimeLinePost> CREATOR = new Creator<TimeLinePost>() {
        @Override
        public TimeLinePost createFromParcel(Parcel source) {
            return new TimeLinePost(source);
        }

        @Override
        public TimeLinePost[] newArray(int size) {
            return new TimeLinePost[size];
        }
    };
}
