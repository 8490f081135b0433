/*
 * Describes one agenda document by name, URL and size, filled by Gson from JSON and passed between
 * Android components as a Parcelable.
 */
package events.momento.usd.network.responsebeans.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgendaDocument implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("size")
    @Expose
    public String size;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three strings back in this same order; changing one
        // side without the other shifts every field.
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.size);
    }

    public AgendaDocument() {
    }

    protected AgendaDocument(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.size = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates,
     * leaving each slot null.
     */
    public static final Parcelable.Creator<AgendaDocument> CREATOR = new Parcelable.Creator<AgendaDocument>() {
        @Override
        public AgendaDocument createFromParcel(Parcel source) {
            return new AgendaDocument(source);
        }

        @Override
        public AgendaDocument[] newArray(int size) {
            return new AgendaDocument[size];
        }
    };
}
