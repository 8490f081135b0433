package events.momento.usd.messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessagePayLoad {

    @SerializedName("channel")
    @Expose
    public Channel channel;
    @SerializedName("message_id")
    @Expose
    public long messageId;
    @SerializedName("data")
    @Expose
    public String data;
    @SerializedName("recipient")
    @Expose
    public Recipient recipient;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("sender")
    @Expose
    public Sender sender;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("app_id")
    @Expose
    public String appId;
    @SerializedName("custom_type")
    @Expose
    public String customType;
    @SerializedName("unread_message_count")
    @Expose
    public long unreadMessageCount;
    @SerializedName("audience_type")
    @Expose
    public String audienceType;
    @SerializedName("created_at")
    @Expose
    public long createdAt;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("push_alert")
    @Expose
    public String pushAlert;
    @SerializedName("channel_type")
    @Expose
    public String channelType;
    @SerializedName("push_sound")
    @Expose
    public String pushSound;

}
