/*
 * Starts screens through explicit intents from the signed-in main screen and drives each one
 * through a user path. A four-digit code entry leads to a new main screen, and an empty comments
 * list offers a like toggle. On the notifications list a poll is answered and the answer is still
 * shown after reopening. A photo loads from a backend URL, and a schedule list closes from its
 * action button. AppRunner.start launches each activity, and runUntil polls until asynchronous
 * loading completes or the timeout expires.
 */
package events.momento.usd.push;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.momento.usd.AppRunner;
import events.momento.usd.R;
import events.momento.usd.ui.activities.CodeVerificationActivity;
import events.momento.usd.ui.activities.CommentActivity;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.NotificationsActivity;
import events.momento.usd.ui.activities.PhotoViewerActivity;
import events.momento.usd.ui.activities.ScheduleActivity;

import static events.momento.usd.push.PushSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J23: the screens nothing in the app starts, started from the manifest with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Serves as the context for each intent and as the old main screen that a newly reached one
     * must differ from.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = app.main(PushSupport.EMAIL, PushSupport.TOKEN);
    }

    private Activity open(Class<? extends Activity> screen) {
        // The intent carries no extras, so each screen must start from its defaults.
        return app.start(new Intent(main, screen));
    }

    @Test
    public void fourDigitCodeOpensMain() {
        Activity code = open(CodeVerificationActivity.class);
        View keyboard = code.findViewById(R.id.keyboard);
        // Each key is found by its tag on the keyboard view and clicked once, in the order
        // entered.
        for (String key : new String[]{"2", "0", "1", "9"}) keyboard.findViewWithTag(key).performClick();
        // Reaching a MainActivity other than main shows that the code led to a new main screen.
        assertTrue(app.runUntil(() -> app.current() instanceof MainActivity && app.current() != main, 20000));
        assertTrue(code.isFinishing());
    }

    @Test
    public void commentsListShowsAndLikeToggles() {
        Activity comments = open(CommentActivity.class);
        assertEquals(0, ((ListView) comments.findViewById(R.id.listview)).getAdapter().getCount());
        // An empty list shows the be_first prompt.
        assertTrue(AppRunner.visibleText(comments).contains(comments.getString(R.string.be_first)));
        comments.findViewById(R.id.ly_like).performClick();
        // A color filter set on the like icon is what marks the toggled state.
        assertNotNull(((ImageView) comments.findViewById(R.id.img_like)).getColorFilter());
    }

    @Test
    public void notificationsLoadAndPollAnswerIsSent() {
        Activity alerts = open(NotificationsActivity.class);
        String poll = "School of Business started a poll: \"Which workshop time works best for you?\"";
        assertTrue(app.runUntil(() -> AppRunner.visibleText(alerts).contains(poll), 20000));
        ((View) withText(alerts.getWindow().getDecorView(), poll).getParent()).performClick();
        assertTrue(app.runUntil(() -> AppRunner.visibleText(alerts).contains("Afternoons"), 5000));
        ((View) withText(alerts.getWindow().getDecorView(), "Afternoons").getParent()).performClick();
        // This wait is not asserted; it lets the answer request finish before the list is
        // reopened.
        app.runUntil(() -> alerts.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE, 10000);
        Activity again = open(NotificationsActivity.class);
        // The reopened list shows the chosen answer with a leading space, which withText must
        // match exactly.
        assertTrue(app.runUntil(() -> withText(again.getWindow().getDecorView(), " Afternoons") != null, 20000));
    }

    @Test
    public void photoShows() {
        Intent intent = new Intent(main, PhotoViewerActivity.class)
                .putExtra("url", app.backend.getBaseUrl() + "media/career-fair.png").putExtra("type", "image/png");
        Activity photo = app.start(intent);
        // The progress bar turning GONE marks the end of the load, after which a drawable must be
        // set.
        assertTrue(app.runUntil(() -> photo.findViewById(R.id.progress_bar).getVisibility() == View.GONE, 20000));
        Drawable shown = ((ImageView) photo.findViewById(R.id.main_image_view)).getDrawable();
        assertNotNull(shown);
    }

    @Test
    public void scheduleShows() {
        Activity schedule = open(ScheduleActivity.class);
        assertTrue(app.runUntil(() -> AppRunner.visibleText(schedule).contains("Networking Essentials"), 20000));
        schedule.findViewById(R.id.action_button1).performClick();
        // Pressing action_button1 finishes the screen.
        assertTrue(schedule.isFinishing());
    }
}
