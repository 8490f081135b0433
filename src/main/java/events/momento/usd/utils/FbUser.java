/*
 * Carries a user's profile strings between Android components as a Parcelable. writeToParcel
 * writes the six strings in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR lets the platform rebuild single instances and arrays.
 */
package events.momento.usd.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class FbUser  implements Parcelable {
    public String name, email, facebookID, gender, picture_url, description;

    public FbUser() {

    }

    /**
     * The read order must match writeToParcel exactly, or fields silently receive each other's
     * values.
     */
    public FbUser(Parcel in) {
        name = in.readString();
        email = in.readString();
        facebookID = in.readString();
        gender = in.readString();
        picture_url = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(facebookID);
        dest.writeString(gender);
        dest.writeString(picture_url);
        dest.writeString(description);
    }


    public static final Creator<FbUser> CREATOR = new Creator<FbUser>() {
        @Override
        public FbUser createFromParcel(Parcel source) {
            return new FbUser(source);
        }

        @Override
        public FbUser[] newArray(int size) {
            return new FbUser[size];
        }
    };
}
