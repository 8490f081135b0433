// Stand-in for the SendBird chat SDK (not served here): a file sent in a channel.
package com.sendbird.android;

public class FileMessage extends BaseMessage {

    private final User sender;

    public FileMessage(String channelUrl, User sender) {
        super(channelUrl);
        this.sender = sender;
    }

    public User getSender() {
        return sender;
    }
}
