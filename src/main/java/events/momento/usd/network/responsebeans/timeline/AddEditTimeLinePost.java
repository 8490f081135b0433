/*
 * Carries the fields of a post to add or edit, named for Gson by their JSON keys. It can also
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the six fields in the same order.
 */
package events.momento.usd.network.responsebeans.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddEditTimeLinePost implements Parcelable {

    /**
     * Declared first but written and read last in the parcel, so keep that position in both
     * methods.
     */
    @Expose
    @SerializedName("timelineID")
    public long postId;

    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("student_token")
    public String attendeeToken;
    @Expose
    @SerializedName("department_id")
    public String weddingToken;
    @Expose
    @SerializedName("post_text")
    public String postText;
    @Expose
    @SerializedName("post_attachment")
    public String postAttachment;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.attendeeToken);
        dest.writeString(this.weddingToken);
        dest.writeString(this.postText);
        dest.writeString(this.postAttachment);
        dest.writeLong(this.postId);
    }

    public AddEditTimeLinePost() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the five strings, then the long. Swapping
     * any pair would put values into the wrong fields.
     */
    protected AddEditTimeLinePost(Parcel in) {
        this.email = in.readString();
        this.attendeeToken = in.readString();
        this.weddingToken = in.readString();
        this.postText = in.readString();
        this.postAttachment = in.readString();
        this.postId = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a parcel.
     */
    public static final Creator<AddEditTimeLinePost> CREATOR = new Creator<AddEditTimeLinePost>() {
        @Override
        public AddEditTimeLinePost createFromParcel(Parcel source) {
            return new AddEditTimeLinePost(source);
        }

        @Override
        public AddEditTimeLinePost[] newArray(int size) {
            return new AddEditTimeLinePost[size];
        }
    };
}
