/*
 * Gson data holder for a user record with an id, image URL, groom and bride names and a
 * relationship value, each read from the key named in its annotation.
 */
package events.momento.usd.network.responsebeans.timeline.comments;

import com.google.gson.annotations.SerializedName;

public class CommentAdminUser {

    /**
     * Boxed Long, so a missing "id" key leaves it null rather than 0.
     */
    @SerializedName("id")
    public Long userId;

    @SerializedName("image")
    public String imageUrl;

    @SerializedName("groom_name")
    public String groomName;

    @SerializedName("bride_name")
    public String brideName;

    @SerializedName("relationship")
    public Long relationship;

}
