/*
 * Gson holder for a commenting user's id, image URL, display name and relationship value.
 */
package events.momento.usd.network.responsebeans.timeline.comments;

import com.google.gson.annotations.SerializedName;

public class CommentUser {

    /**
     * Primitive long, so an absent "id" key leaves it at 0.
     */
    @SerializedName("id")
    public long userId;

    @SerializedName("image")
    public String imageUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("relationship")
    public long relationship;

}
