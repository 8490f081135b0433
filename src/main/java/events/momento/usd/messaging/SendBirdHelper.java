package events.momento.usd.messaging;

import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.OpenChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;

import events.momento.usd.R;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.utils.MomentoApplication;
import events.momento.usd.utils.PrefUtils;
import events.momento.usd.utils.Utils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SendBirdHelper {

    private static SendBirdHelper instance = null;
    private static final String UNIQUE_HANDLER_ID = "momento_channel_event_handler";
    private String openConversationChannel;

    private int notificationCount = 0;



    public static SendBirdHelper getNewInstance() {
        instance = new SendBirdHelper();
        return instance;
    }

    public static SendBirdHelper getInstance() {
        if (instance == null) {
            instance = new SendBirdHelper();
        }
        return instance;
    }

    public void addChannelEventHandler() {
        SendBird.addChannelHandler(UNIQUE_HANDLER_ID, new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel channel, final BaseMessage message) {
                // Only notify for messages outside the conversation currently on screen
                if (openConversationChannel == null || !openConversationChannel.equals(message.getChannelUrl())) {
                    notificationCount++;
                    if (PrefUtils.isNotificationEnabled(MomentoApplication.getInstance())) {
                        AppSharedPreferences.getInstance(MomentoApplication.getInstance()).updateMessageNotificationCount(notificationCount);
                        EventBus.getDefault().post(message);
                        if (message instanceof UserMessage) {
                            UserMessage userMessage = (UserMessage) message;
                            String notificationMsg = userMessage.getMessage();
                            if (getNotificationCount() != 1) {
                                notificationMsg = getNotificationCount() + " " + MomentoApplication.getInstance().getString(R.string._messages);
                            }
                            Utils.sendNotification(notificationMsg, userMessage.getSender().getNickname(), true);
                        } else if (message instanceof FileMessage) {
                            FileMessage fileMessage = (FileMessage) message;
                            String notificationMsg = "\uD83D\uDCCE " + MomentoApplication.getInstance().getString(R.string.file_received);
                            if (getNotificationCount() != 1) {
                                notificationMsg = getNotificationCount() + " " + MomentoApplication.getInstance().getString(R.string._messages);
                            }
                            Utils.sendNotification(notificationMsg, fileMessage.getSender().getNickname(), true);
                        }
                    }
                }
            }

            @Override
            public void onUserEntered(OpenChannel openChannel, User user) {

            }

            @Override
            public void onUserReceivedInvitation(GroupChannel groupChannel, User user, List<User> list) {

            }

            @Override
            public void onUserDeclinedInvitation(GroupChannel groupChannel, User user, User user1) {

            }

            @Override
            public void onUserExited(OpenChannel openChannel, User user) {

            }

            @Override
            public void onUserJoined(GroupChannel groupChannel, User user) {

            }

            @Override
            public void onUserLeft(GroupChannel groupChannel, User user) {

            }


            @Override
            public void onChannelChanged(BaseChannel channel) {

            }

            @Override
            public void onMessageUpdated(BaseChannel channel, BaseMessage message) {

            }

            @Override
            public void onMessageDeleted(BaseChannel channel, long messageId) {

            }

            @Override
            public void onReadReceiptUpdated(GroupChannel channel) {

            }

            @Override
            public void onTypingStatusUpdated(GroupChannel channel) {

            }

            @Override
            public void onChannelDeleted(String channelUrl, BaseChannel.ChannelType channelType) {

            }

            @Override
            public void onMetaDataCreated(BaseChannel channel, Map map) {

            }

            @Override
            public void onMetaDataUpdated(BaseChannel channel, Map map) {

            }

            @Override
            public void onMetaDataDeleted(BaseChannel channel, List<String> list) {

            }

            @Override
            public void onChannelHidden(GroupChannel channel) {

            }

        });
    }

    public void removeChannelEventHandler() {
        SendBird.removeChannelHandler(UNIQUE_HANDLER_ID);
    }

    public void notificationIncrement() {
        notificationCount++;
        AppSharedPreferences.getInstance(MomentoApplication.getInstance()).updateMessageNotificationCount(notificationCount);
    }

    public int getNotificationCount() {
        notificationCount = AppSharedPreferences.getInstance(MomentoApplication.getInstance()).getMessageNotificationCount();
        return notificationCount;
    }

    public void resetNotificationCount() {
        notificationCount = 0;
        AppSharedPreferences.getInstance(MomentoApplication.getInstance()).updateMessageNotificationCount(notificationCount);
    }


    public void setOpenConversationChannel(String channelUrl) {
        openConversationChannel = channelUrl;
    }


}
