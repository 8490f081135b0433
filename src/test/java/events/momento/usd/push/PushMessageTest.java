/*
 * Feeds Firebase data messages into MomentoFirebaseMessagingService, built fresh through
 * Robolectric for each call as the system would create it. Each test checks the notification with
 * id 11 and the GeneralNotification events the service posts to EventBus. setUp signs the student
 * in, reaches the main screen through AppRunner, and then subscribes onEvent so posted collects
 * each event. The "type" key decides the outcome: types 0 to 3 are shown with type-specific text,
 * and type 7 is posted but not shown. A missing or non-numeric type yields nothing at all. The
 * token test checks that onNewToken reports the new token to the backend even with an empty
 * session, and that the stored sign-in survives.
 */
package events.momento.usd.push;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import events.momento.usd.AppRunner;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.responsebeans.notifications.GeneralNotification;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.SplashActivity;
import events.momento.usd.ui.messaging.MomentoFirebaseMessagingService;
import events.momento.usd.utils.PrefUtils;

import static events.momento.usd.push.PushSupport.map;
import static events.momento.usd.push.PushSupport.notification;
import static events.momento.usd.push.PushSupport.text;
import static events.momento.usd.push.PushSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J18 push messages and J19 push token refresh, with the service started as the system starts it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Rule
    public final AppRunner app = new AppRunner();
    private MainActivity main;
    /**
     * Holds events in the order the service posts them; the poll check reads index 1 because the
     * poll is the second message received.
     */
    private final List<GeneralNotification> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(GeneralNotification notification) {
        posted.add(notification);
    }

    @Before
    public void setUp() {
        main = app.main(PushSupport.EMAIL, PushSupport.TOKEN);
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a new service instance for every message, so nothing is carried between calls in the
     * service object itself.
     */
    private static MomentoFirebaseMessagingService service() {
        return Robolectric.buildService(MomentoFirebaseMessagingService.class).create().get();
    }

    private static void receive(Map<String, String> data) {
        service().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void eachMessageTypeIsShownAndPosted() {
        // Captured before any message arrives, so the poll's effect on the department's unread
        // count can be checked as a difference.
        int unread = AppSession.getInstance().getCurrentDepartment().unreadNotifications;
        receive(map("type", "0", "message", "Hello class", "sender", "Dean"));
        assertEquals("Hello class", text(notification(11)));
        assertEquals("You received a message from Dean", title(notification(11)));
        // The answers arrive as a JSON string inside the data map; the service parses them into
        // poll.pollAnswers, which is read back at index 1 below.
        receive(map("type", "1", "question", "Pizza or tacos?", "sender", "Dean", "pollToken", "p-9",
                "answers", "[{\"id\":1,\"answer\":\"Pizza\"},{\"id\":2,\"answer\":\"Tacos\"}]"));
        assertEquals("Pizza or tacos?", text(notification(11)));
        // Of the messages so far, only the poll is checked against the unread count, which must
        // rise by exactly one.
        assertEquals(unread + 1, AppSession.getInstance().getCurrentDepartment().unreadNotifications);
        receive(map("type", "2", "name", "Career Fair", "event_date", "21/03/2019"));
        // event_date is given as day/month/year and shown after "on" in month-name form, so
        // 21/03/2019 becomes "Mar 21, 2019".
        assertEquals("Career Fair on Mar 21, 2019", text(notification(11)));
        receive(map("type", "3", "webinar_name", "Interview Skills"));
        assertEquals("Interview Skills", title(notification(11)));
        assertEquals(4, posted.size());
        assertEquals("Tacos", posted.get(1).poll.pollAnswers.get(1).answer);
    }

    @Test
    public void typeDecidesWhatIsShownAndPosted() {
        // Neither of these messages has a numeric type, so neither is posted.
        receive(map("message", "no type"));
        receive(map("type", "poll", "message", "not a number"));
        assertTrue(posted.isEmpty());
        // Type 7 is numeric but has no display form, so nothing appears under id 11, yet it is
        // still posted with its notification_id.
        receive(map("type", "7", "message", "unknown kind", "notification_id", "n-7"));
        assertNull(notification(11));
        assertEquals("n-7", posted.get(0).notificationId);
        PrefUtils.putNotificationEnabled(main, false);
        receive(map("type", "0", "message", "muted"));
        // With notifications disabled, the type 0 message is not shown but is still posted, which
        // brings the event count to two.
        assertNull(notification(11));
        assertEquals(2, posted.size());
    }

    @Test
    public void newTokenReachesServerAndStudentStaysSignedIn() {
        // The system may start the service in a new process, where no screen has filled the session.
        AppSession.getInstance().setUserInfo(null);
        service().onNewToken("push-token-42");
        // The report to the server happens asynchronously, so runUntil polls the backend log for
        // up to 10 seconds.
        assertTrue(app.runUntil(() -> app.backend.getLog().contains("push token for " + PushSupport.EMAIL + ": push-token-42"), 10000));
        // The new push token must not replace the student's sign-in token stored in preferences.
        assertEquals(PushSupport.TOKEN, AppSharedPreferences.getInstance(main).getStudentToken());
        // A fresh start through SplashActivity must reach a new MainActivity, which shows the
        // sign-in is still accepted after the token refresh.
        app.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertTrue(app.runUntil(() -> app.current() instanceof MainActivity && app.current() != main, 20000));
        assertNotSame(main, app.current());
    }
}
