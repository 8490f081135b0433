// Stand-in for the SendBird chat SDK (not served here): a chat channel.
package com.sendbird.android;

public abstract class BaseChannel {

    public enum ChannelType {
        OPEN, GROUP
    }
}
