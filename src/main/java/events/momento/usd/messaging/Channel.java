package events.momento.usd.messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Channel {

    @SerializedName("channel_url")
    @Expose
    public String channelUrl;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("custom_type")
    @Expose
    public String customType;

}
