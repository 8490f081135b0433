/*
 * Drives chat messages through SendBird.deliverMessage and checks three effects: the message count
 * stored in preferences, the message posted on EventBus, and the status-bar notification with id
 * 11. setUp registers the test with EventBus, so onEvent collects every posted BaseMessage into
 * posted. setUp first clears the helper's count and open conversation, because that singleton
 * outlives a single test. The second test shows that a message for the open conversation is not
 * counted. It also shows that disabling notifications stops a message from being posted, counted
 * or shown.
 */
package events.momento.usd.push;

import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import events.momento.usd.AppRunner;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.messaging.SendBirdHelper;
import events.momento.usd.utils.PrefUtils;

import static events.momento.usd.push.PushSupport.notification;
import static events.momento.usd.push.PushSupport.text;
import static events.momento.usd.push.PushSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** J22: chat messages reach the handler the Application registers and become notifications. */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationTest {

    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Filled by onEvent in arrival order, so tests read it by index and the first delivered
     * message sits at 0.
     */
    private final List<BaseMessage> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(BaseMessage message) {
        posted.add(message);
    }

    @Before
    public void setUp() {
        // The helper is a process-wide singleton; a new process starts with no count and no open conversation.
        SendBirdHelper.getInstance().resetNotificationCount();
        SendBirdHelper.getInstance().setOpenConversationChannel(null);
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the count from AppSharedPreferences rather than from the helper, so the check is on
     * the persisted value.
     */
    private static int count() {
        return AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getMessageNotificationCount();
    }

    @Test
    public void chatMessagesAreCountedPostedAndShown() {
        UserMessage hello = new UserMessage("chat-1", new User("Dana Brooks"), "Are you coming to the fair?");
        SendBird.deliverMessage(new GroupChannel(), hello);
        assertEquals(1, count());
        assertSame(hello, posted.get(0));
        // Id 11 is the one chat notification; later messages replace its text and title in place
        // instead of adding a second notification.
        assertEquals("Are you coming to the fair?", text(notification(11)));
        assertEquals("Dana Brooks", title(notification(11)));
        SendBird.deliverMessage(new GroupChannel(), new FileMessage("chat-2", new User("Jordan Kim")));
        assertEquals(2, count());
        // With two messages the text changes from the message body to a count summary, while the
        // title follows the latest sender.
        assertEquals("2 new messages", text(notification(11)));
        assertEquals("Jordan Kim", title(notification(11)));
    }

    @Test
    public void oneFileMessageOpenConversationAndMutedNotifications() {
        SendBird.deliverMessage(new GroupChannel(), new FileMessage("chat-2", new User("Jordan Kim")));
        // A lone file message carries no body, so the text is a fixed file label instead.
        assertEquals("\uD83D\uDCCE File received", text(notification(11)));
        SendBirdHelper.getInstance().setOpenConversationChannel("chat-1");
        SendBird.deliverMessage(new GroupChannel(), new UserMessage("chat-1", new User("Dana Brooks"), "Seen already"));
        // The count stays 1: the earlier file message counted, but the message for the open
        // conversation "chat-1" did not.
        assertEquals(1, count());
        PrefUtils.putNotificationEnabled(RuntimeEnvironment.getApplication(), false);
        SendBird.deliverMessage(new GroupChannel(), new UserMessage("chat-2", new User("Dana Brooks"), "Muted"));
        // Only the first file message was posted; neither the open-conversation message nor the
        // muted one produced an event.
        assertEquals(1, posted.size());
        assertEquals(1, count());
        // The muted message leaves notification 11 showing the earlier file label unchanged.
        assertEquals("\uD83D\uDCCE File received", text(notification(11)));
    }
}
