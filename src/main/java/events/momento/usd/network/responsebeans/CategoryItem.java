package events.momento.usd.network.responsebeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A session track or session type of a department. Sessions refer to it by id (track_ids,
 * type_id), and hexColor is a "#RRGGBB" string for Color.parseColor. selected is the filter screen's
 * toggle state and is not sent by the server.
 */
public class CategoryItem implements Parcelable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("hex_color")
    public String hexColor;

    public boolean selected;

    public CategoryItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CategoryItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.hexColor = in.readString();
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.hexColor);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<CategoryItem> CREATOR = new Parcelable.Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel source) {
            return new CategoryItem(source);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };
}
