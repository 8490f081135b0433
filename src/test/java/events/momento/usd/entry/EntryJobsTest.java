/*
 * Robolectric tests that drive the app's real screens through the AppRunner rule, which starts a
 * fresh backend and resets the app's singletons before each test. A test either launches the
 * launcher activity or starts a VIEW intent. It then clicks and types through the views and steps
 * the looper with runUntil, reach or settle. Finally it checks what the screens show, which
 * activity opened, and what AppSession and the shared preferences hold. EntryRulesTest reuses the
 * static helpers declared here.
 */
package events.momento.usd.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import events.momento.usd.AppRunner;
import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.ui.activities.AlertsActivity;
import events.momento.usd.ui.activities.EmailVerificationActivity;
import events.momento.usd.ui.activities.EventScheduleDetailActivity;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.MyProfileActivity;
import events.momento.usd.ui.activities.SplashActivity;
import events.momento.usd.ui.activities.WalkoutActivity;
import events.momento.usd.ui.activities.WebinarsListActivity;
import events.momento.usd.ui.views.KeyboardView;

import static events.momento.usd.AppRunner.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J5 run from the launcher (or the VIEW intent) through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    /**
     * This is the signed-in student most tests use. The backend accepts the address for sign-in
     * and logs its verification code under it.
     */
    static final String ALEX = "alex.rivera@sandiego.edu";
    @Rule
    public final AppRunner app = new AppRunner();

    /**
     * Resolves a string resource, so expected texts follow the app's own strings.
     */
    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Returns the same preferences object the app reads, since both go through getInstance with
     * the application context.
     */
    static AppSharedPreferences prefs() {
        return AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The activity leaves the screen and comes back, as when the user returns to it. */
    static void pauseAndResume(AppRunner app, Activity activity) {
        // Finds the controller that started activity and runs onPause then onResume on it. The get
        // call throws if the activity was not started through app.
        app.started.stream().filter(c -> c.get() == activity).findFirst().get().pause().resume();
    }

    @Test
    public void j1_tutorialPagesThenSignIn() {
        // With nobody signed in and the tutorial unseen, the launcher opens the tutorial pager.
        Activity walkout = app.launch();
        ViewPager pager = walkout.findViewById(R.id.view_pager);
        View next = walkout.findViewById(R.id.btnContinue);
        int[] titles = {R.string.title_1, R.string.title_2, R.string.title_3, R.string.title_4};
        for (int page = 0; page < 4; page++) {
            final int wanted = page;
            // setCurrentItem with smooth scrolling completes over later looper steps, so the test
            // waits for the pager to reach the page.
            assertTrue(app.runUntil(() -> pager.getCurrentItem() == wanted, 5000));
            View shown = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView();
            assertTrue(texts(shown).contains(text(titles[page])));
            assertEquals(page == 3, next.getVisibility() == View.VISIBLE);
            // Continue shows on the last page only; the pages before it are turned by a swipe, which sets the page.
            if (page < 3) pager.setCurrentItem(page + 1, true);
        }
        // On the last page the button reads the start text. Clicking it marks the tutorial as seen
        // and opens e-mail verification.
        assertEquals(text(R.string._start), ((TextView) next).getText().toString());
        next.performClick();
        app.reach(EmailVerificationActivity.class);
        assertTrue(prefs().isTutorialViewed());
    }

    @Test
    public void j2_signInWithEmailAndCode() {
        // Marking the tutorial as seen makes the launcher skip the pager and go straight to e-mail
        // verification.
        prefs().setIsTutorialViewed(true);
        app.launch();
        Activity screen = app.reach(EmailVerificationActivity.class);
        EditText email = screen.findViewById(R.id.edtEmail);
        // A non-university address fails the e-mail rule, so the field shows an error and the
        // backend logs no code.
        email.setText("alex.rivera@gmail.com");
        screen.findViewById(R.id.btnVerifyEmail).performClick();
        // A condition that is never true just runs the app for 500 ms.
        app.runUntil(() -> false, 500);
        assertEquals(text(R.string.enter_valid_email), String.valueOf(email.getError()));
        assertFalse(app.backend.getLog().toString().contains("code for"));

        email.setText(ALEX);
        screen.findViewById(R.id.btnVerifyEmail).performClick();
        // The code keyboard appears only after the backend has accepted the address and issued a
        // code.
        assertTrue(app.runUntil(() -> screen.findViewById(R.id.keyboard) != null, 10000));
        // The log line ends in ": " followed by the code. The greedy regex drops everything up to
        // the last ": ".
        String code = app.backend.getLog().stream().filter(l -> l.startsWith("code for " + ALEX))
                .findFirst().get().replaceAll(".*: ", "");
        KeyboardView keyboard = screen.findViewById(R.id.keyboard);
        // Picks a five-digit code that cannot match the real one. For example, if the code is
        // 11111, 22222 is typed.
        String wrong = code.equals("11111") ? "22222" : "11111";
        for (char c : wrong.toCharArray()) keyboard.findViewWithTag(String.valueOf(c)).performClick();
        assertTrue(app.runUntil(() -> "The verification code is not valid".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(prefs().getIsLoggedIn());

        // Five deletes clear the wrong digits before the real code is typed.
        for (int i = 0; i < 5; i++) keyboard.findViewWithTag("delete").performClick();
        for (char c : code.toCharArray()) keyboard.findViewWithTag(String.valueOf(c)).performClick();
        // The correct code signs the student in and opens splash, storing the address, the
        // backend's token for it and the signed-in flag.
        app.reach(SplashActivity.class);
        assertEquals(ALEX, prefs().getUserEmail());
        assertEquals("alex-token-1001", prefs().getStudentToken());
        assertTrue(prefs().getIsLoggedIn());
    }

    @Test
    public void j3_splashLogsInAndPicksDepartment() {
        // The student is stored as signed in, with department 2 saved as the default as if by an
        // earlier run.
        app.signIn(ALEX, "alex-token-1001");
        prefs().saveDefaultDepartmentId(2);
        // Even when signed in, the launcher activity is the tutorial activity, which hands on to
        // splash.
        assertTrue(app.launch() instanceof WalkoutActivity);
        app.reach(SplashActivity.class);
        app.reach(MainActivity.class);
        // Splash logs in and loads the student's two departments. The stored default 2 becomes
        // current.
        assertEquals(2, AppSession.getInstance().getCurrentDepartment().departmentId);
        assertEquals(ALEX, AppSession.getInstance().getUserInfo().userEmail);
        assertEquals(2, AppSession.getInstance().getDepartmentList().size());
    }

    @Test
    public void j4_mainShellTabsTitleAndButtons() {
        MainActivity main = app.main(ALEX, "alex-token-1001");
        List<String> shown = AppRunner.visibleText(main);
        // All four tab labels must be on screen. The whole list is the failure message.
        for (int tab : new int[]{R.string.home, R.string.agenda, R.string.resources, R.string.network}) {
            assertTrue(shown + "", shown.contains(text(tab)));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.dot_bell).getVisibility());
        ImageView photo = main.findViewById(R.id.imvUserPhoto);
        // Glide keeps its request as the view's tag, so the test waits until the photo's load has
        // completed.
        assertTrue(app.runUntil(() -> ((Request) photo.getTag()).isComplete(), 5000));
        ViewGroup tabs = main.findViewById(R.id.tab);
        ViewPager pager = main.findViewById(R.id.viewpager);
        TextView title = main.findViewById(R.id.screenTitle);
        // Titles are indexed by tab. Tab 0 is not visited in the loop below.
        int[] titles = {0, R.string.agenda, R.string.student_resources, R.string.network};
        // Going from the last tab down means every click changes the page. On tabs 1 to 3, help
        // shows and the list button is hidden.
        for (int i = 3; i >= 1; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(text(titles[i]), title.getText().toString());
            assertEquals(View.VISIBLE, main.findViewById(R.id.helpBtn).getVisibility());
            assertEquals(View.INVISIBLE, main.findViewById(R.id.listBtn).getVisibility());
        }

        // The texts under the pager are captured before help opens, so the test can show that the
        // dialog leaves the pages unchanged.
        List<String> pages = texts(pager);
        main.findViewById(R.id.helpBtn).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(pages, texts(pager));
        // The dialog's e-mail button closes it and starts a chooser. The chooser wraps a send
        // intent whose first recipient is the contact address string.
        help.findViewById(R.id.emailBtn).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(R.string.email_to_contact), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(help.isShowing());

        // Back on home, the list button shows. Each of the three buttons then starts its own
        // activity.
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.listBtn).getVisibility());
        Class<?>[] opened = {WebinarsListActivity.class, AlertsActivity.class, MyProfileActivity.class};
        int[] buttons = {R.id.listBtn, R.id.alertBtn, R.id.userProfileBtn};
        for (int i = 0; i < buttons.length; i++) {
            // The 300 ms run between clicks lets ButterKnife re-enable clicks after the previous
            // one.
            app.runUntil(() -> false, 300);
            main.findViewById(buttons[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A server version above the app's own makes the next resume show the update dialog.
        // Again, the pages stay as they were.
        AppSession.getInstance().setServerVersion(AppSession.getInstance().CURRENT_VERSION + 1);
        pages = texts(pager);
        pauseAndResume(app, main);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text(R.string.update_available)));
        assertEquals(pages, texts(pager));
    }

    @Test
    public void j4_recreatedMainGoesOnWithItsRestoredTabs() {
        MainActivity first = app.main(ALEX, "alex-token-1001");
        // A rotation: the pager restores its tabs, and the new screen must work on those.
        app.started.stream().filter(c -> c.get() == first).findFirst().get().recreate();
        MainActivity main = app.reach(MainActivity.class);
        // settle lets the new screen finish loading before its title and agenda fragment are
        // checked.
        app.settle();
        assertTrue(((TextView) main.findViewById(R.id.screenTitle)).getText().toString().startsWith(text(R.string.events_on)));
        assertTrue(main.mAgendaFragment.isAdded());
    }

    @Test
    public void j5_sharedLinkOpensSession() {
        // When signed in, a VIEW intent for a session link is delivered to the tutorial activity,
        // as a browser would deliver it.
        app.signIn(ALEX, "alex-token-1001");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://events-api.example/sessions/resume-review-workshop"))
                .setClass(RuntimeEnvironment.getApplication(), WalkoutActivity.class);
        app.start(link);
        EventScheduleDetailActivity detail = app.reach(EventScheduleDetailActivity.class);
        // The detail screen opens on top of a main screen that stays open. It carries course 101,
        // the session the backend matches to the link's path, and the pending link is cleared.
        assertTrue(app.started.stream().anyMatch(c -> c.get() instanceof MainActivity && !c.get().isFinishing()));
        assertEquals(101, detail.getIntent().getIntExtra("CourseId", -1));
        assertNull(AppSession.getInstance().getUrlToCheck());

        // The same link while the app is open opens one more session screen, not one per open main screen.
        app.start(link);
        // Waits for a detail screen other than the first one.
        assertTrue(app.runUntil(() -> app.current() instanceof EventScheduleDetailActivity && app.current() != detail, 15000));
        app.settle();
        // settle first lets any further screens open, so that a count of exactly two is
        // meaningful.
        assertEquals(2, app.started.stream().filter(c -> c.get() instanceof EventScheduleDetailActivity).count());
    }
}
