// Stand-in for the SendBird chat SDK (not served here): a message of a channel.
package com.sendbird.android;

public abstract class BaseMessage {

    private final String channelUrl;

    protected BaseMessage(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelUrl() {
        return channelUrl;
    }
}
