/*
 * Advisor record that Gson fills from JSON and that Android passes between components as a
 * Parcelable. Gson sets the five public fields from the keys id, email, image, name and
 * contact_link. writeToParcel and the protected Parcel constructor copy those same five fields in
 * one fixed order. CREATOR lets the platform rebuild instances and arrays from a Parcel. The
 * nested enum pairs each advisor kind with a fixed numeric id.
 */
package events.momento.usd.network.responsebeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Advisor implements Parcelable
{


    /**
     * Ids come from the constructor argument rather than ordinal(), so ACADEMIC.getId() returns 1
     * and CAREER.getId() returns 2.
     */
    public enum ADVISOR_TYPE
    {
        ACADEMIC(1), CAREER(2);

        private final int index;

        ADVISOR_TYPE(int index)
        {
            this.index = index;
        }

        public int getId()
        {
            return index;
        }
    }


    ;

    @Expose
    @SerializedName("id")
    public int advisorId;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("image")
    public String image;

    @SerializedName("name")
    public String name;

    @SerializedName("contact_link")
    public String contantLink;


    /**
     * Gson uses this no-argument constructor to create the object before it assigns the fields.
     */
    public Advisor()
    {
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Parcel values are positional, so this write order must match the read order in the
        // Parcel constructor exactly; reordering either side puts values into the wrong fields.
        dest.writeInt(this.advisorId);
        dest.writeString(this.email);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeString(this.contantLink);
    }

    protected Advisor(Parcel in)
    {
        this.advisorId = in.readInt();
        this.email = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.contantLink = in.readString();
    }

    public static final Creator<Advisor> CREATOR = new Creator<Advisor>()
    {
        @Override
        public Advisor createFromParcel(Parcel source)
        {
            return new Advisor(source);
        }

        @Override
        public Advisor[] newArray(int size)
        {
            return new Advisor[size];
        }
    };
}
