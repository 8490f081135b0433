/*
 * Gson bean for a user's basic profile: id, email, image, name, description, a program index,
 * parent and child program ids, and a nested Advisor. Every field is marked @Expose, so it is kept
 * even by a Gson instance that excludes unexposed fields.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBasic
{

    @Expose
    @SerializedName("user_id")
    public int userId;

    @Expose
    @SerializedName("email")
    public String userEmail;

    @Expose
    @SerializedName("image")
    public String userImage;

    @Expose
    @SerializedName("name")
    public String userName;

    @Expose
    @SerializedName("desc")
    public String userDesc;

    /**
     * An int field stays 0 when its key is missing, so 0 cannot be told apart from an absent value
     * here or in the two program ids below.
     */
    @Expose
    @SerializedName("programIndex")
    public int userProgramIndex;

    @Expose
    @SerializedName("parent_program")
    public int parentProgramId;

    @Expose
    @SerializedName("child_program")
    public int childProgramId;

    @Expose
    @SerializedName("advisor")
    public Advisor academicAdvisor;

}
