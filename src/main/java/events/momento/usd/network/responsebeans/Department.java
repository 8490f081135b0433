/*
 * Gson bean for one department entry: its id and name, a UserBasic profile, the session track and
 * session type category lists, and a count of unread notifications.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Department
{

    @Expose
    @SerializedName("department_id")
    public int departmentId;

    @Expose
    @SerializedName("department_name")
    public String departmentName;

    @Expose
    @SerializedName("userBasic")
    public UserBasic userBasic;

    /**
     * When the JSON leaves out this key, the list stays null rather than empty, so callers must
     * check for null before iterating.
     */
    @Expose
    @SerializedName("session_tracks")
    public ArrayList<CategoryItem> sessionTracks;


    @Expose
    @SerializedName("session_types")
    public ArrayList<CategoryItem> sessionTypes;

    @Expose
    @SerializedName("unread_notifications")
    public int unreadNotifications;
}
