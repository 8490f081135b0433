// Stand-in for the SendBird chat SDK (not served here): a text message.
package com.sendbird.android;

public class UserMessage extends BaseMessage {

    private final User sender;
    private final String message;

    public UserMessage(String channelUrl, User sender, String message) {
        super(channelUrl);
        this.sender = sender;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public User getSender() {
        return sender;
    }
}
