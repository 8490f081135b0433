/*
 * Student or attendee profile that Gson fills from JSON and that moves between Android components
 * as a Parcelable. The JSON keys differ from some field names: student_token fills attendee_token,
 * position fills jobDescription, and company fills companyName. writeToParcel and the Parcel
 * constructor copy all eleven fields in one shared order, which includes isSelected. CREATOR lets
 * the platform rebuild instances.
 */
package events.momento.usd.network.responsebeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Student implements Parcelable
{

    @Expose
    @SerializedName("user_id")
    public int userId;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("about")
    public String about;

    @Expose
    @SerializedName("image")
    public String image;

    @SerializedName("student_token")
    public String attendee_token;

    @SerializedName("name")
    public String name;

    @SerializedName("position")
    public String jobDescription;

    @SerializedName("company")
    public String companyName;

    @SerializedName("relationship")
    public int relationship;

    @SerializedName("firebase_id")
    public String firebaseId;

    /**
     * Has no SerializedName key, yet it is still written to the Parcel, so a selection state
     * survives when the object is passed between components.
     */
    public boolean isSelected;



    /**
     * Gson uses this no-argument constructor to create the object before it sets the fields.
     */
    public Student()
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
        // Values are positional, so this order must match the constructor reads exactly:
        // relationship sits between name and companyName, and firebaseId comes last.
        dest.writeInt(this.userId);
        dest.writeString(this.email);
        dest.writeString(this.image);
        dest.writeString(this.about);
        dest.writeString(this.attendee_token);
        dest.writeString(this.name);
        dest.writeInt(this.relationship);
        dest.writeString(this.companyName);
        dest.writeString(this.jobDescription);
        // A boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.firebaseId);
    }

    protected Student(Parcel in)
    {
        this.userId = in.readInt();
        this.email = in.readString();
        this.image = in.readString();
        this.about = in.readString();
        this.attendee_token = in.readString();
        this.name = in.readString();
        this.relationship = in.readInt();
        this.companyName = in.readString();
        this.jobDescription = in.readString();
        // Any nonzero byte reads back as true, matching the 1 written for true.
        this.isSelected = in.readByte() != 0;
        this.firebaseId = in.readString();
    }

    public static final Creator<Student> CREATOR = new Creator<Student>()
    {
        @Override
        public Student createFromParcel(Parcel source)
        {
            return new Student(source);
        }

        @Override
        public Student[] newArray(int size)
        {
            return new Student[size];
        }
    };
}
