// Stand-in for the SendBird chat SDK (not served here): keeps the registered channel handlers and hands them the messages delivered in place of the chat server.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SendBird {

    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();

    private SendBird() {
    }

    /** A handler added under an identifier already in use replaces the earlier one. */
    public static synchronized void addChannelHandler(String identifier, ChannelHandler handler) {
        channelHandlers.put(identifier, handler);
    }

    public static synchronized void removeChannelHandler(String identifier) {
        channelHandlers.remove(identifier);
    }

    /** Where the chat server would push a message: every registered handler gets it, on the caller's thread. */
    public static void deliverMessage(BaseChannel channel, BaseMessage message) {
        List<ChannelHandler> handlers;
        synchronized (SendBird.class) {
            handlers = new ArrayList<>(channelHandlers.values());
        }
        for (ChannelHandler handler : handlers) {
            handler.onMessageReceived(channel, message);
        }
    }

    public abstract static class ChannelHandler {

        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onMessageUpdated(BaseChannel channel, BaseMessage message) {
        }

        public void onMessageDeleted(BaseChannel channel, long msgId) {
        }

        public void onReadReceiptUpdated(GroupChannel channel) {
        }

        public void onTypingStatusUpdated(GroupChannel channel) {
        }

        public void onUserReceivedInvitation(GroupChannel channel, User inviter, List<User> invitees) {
        }

        public void onUserDeclinedInvitation(GroupChannel channel, User inviter, User invitee) {
        }

        public void onUserJoined(GroupChannel channel, User user) {
        }

        public void onUserLeft(GroupChannel channel, User user) {
        }

        public void onUserEntered(OpenChannel channel, User user) {
        }

        public void onUserExited(OpenChannel channel, User user) {
        }

        public void onChannelChanged(BaseChannel channel) {
        }

        public void onChannelDeleted(String channelUrl, BaseChannel.ChannelType channelType) {
        }

        public void onMetaDataCreated(BaseChannel channel, Map<String, String> metaDataMap) {
        }

        public void onMetaDataUpdated(BaseChannel channel, Map<String, String> metaDataMap) {
        }

        public void onMetaDataDeleted(BaseChannel channel, List<String> keys) {
        }

        public void onChannelHidden(GroupChannel channel) {
        }
    }

    /** Named as a parameter type by the app; no push registration is made. */
    public interface RegisterPushTokenWithStatusHandler {
    }

    /** Named as a parameter type by the app; no push registration is made. */
    public interface UnregisterPushTokenHandler {
    }
}
