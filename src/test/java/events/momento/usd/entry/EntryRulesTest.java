/*
 * Robolectric tests of the rules beneath the entry flows. They cover the university e-mail check,
 * which department splash picks, and where a refused token or a student with no department leads.
 * They also cover how shared links are handled online and offline, and how NetworkController
 * reports refusals and failures for request keys 1 to 3. Each test gets a fresh backend and app
 * state from the AppRunner rule. The NetworkController tests collect, through onEvent, the
 * EventBusData that the controller posts on the default EventBus.
 */
package events.momento.usd.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import events.momento.usd.AppRunner;
import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.LoginBean;
import events.momento.usd.network.requestbeans.RegisterBean;
import events.momento.usd.network.requestbeans.VerifyCode;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.ui.activities.EmailVerificationActivity;
import events.momento.usd.ui.activities.EventScheduleDetailActivity;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.NoDepartmentActivity;
import events.momento.usd.ui.activities.WalkoutActivity;
import events.momento.usd.ui.activities.WebActivity;
import events.momento.usd.utils.RegexComparison;

import static events.momento.usd.entry.EntryJobsTest.ALEX;
import static events.momento.usd.entry.EntryJobsTest.pauseAndResume;
import static events.momento.usd.entry.EntryJobsTest.prefs;
import static events.momento.usd.entry.EntryJobsTest.text;
import static events.momento.usd.AppRunner.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules J2, J3 and J5 rest on: the e-mail rule, the department choice, the login and link branches, NetworkController keys 1–3. */
@RunWith(RobolectricTestRunner.class)
public class EntryRulesTest {

    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Filled by onEvent only after callKeys123 registers this test object on the default bus.
     */
    final List<EventBusData> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusData event) {
        events.add(event);
    }

    /**
     * True if an activity of type was started during this test, whether or not it has since
     * finished.
     */
    boolean started(Class<?> type) {
        return app.started.stream().anyMatch(c -> type.isInstance(c.get()));
    }

    @Test
    public void emailRuleAcceptsOnlyUniversityAddresses() {
        assertTrue(RegexComparison.isValidEmail("dana.brooks@sandiego.edu"));
        // Each bad value is passed as the assertion message, so a failure names the input that
        // passed.
        for (String bad : new String[]{null, "", "dana.brooks@gmail.com", "dana brooks@sandiego.edu", "@sandiego.edu", "sandiego.edu"}) {
            assertFalse(bad, RegexComparison.isValidEmail(bad));
        }
    }

    @Test
    public void staleDefaultDepartmentFallsBackToTheFirst() {
        app.signIn(ALEX, "alex-token-1001");
        // 99 is not one of the student's departments, so splash falls back to the first one,
        // department 1.
        prefs().saveDefaultDepartmentId(99);
        app.launch();
        app.reach(MainActivity.class);
        assertEquals(1, AppSession.getInstance().getCurrentDepartment().departmentId);
        assertEquals(ALEX, AppSession.getInstance().getUserInfo().userEmail);
        // Login also stores the student's notification count, which is 2 here.
        assertEquals(2, prefs().getNotificationCount());
    }

    @Test
    public void noStoredDefaultStoresTheFirstDepartment() {
        // This second student has no stored default, so the first department, 2, becomes current
        // and is saved as the default.
        app.main("jordan.kim@sandiego.edu", "jordan-token-1004");
        assertEquals(2, AppSession.getInstance().getCurrentDepartment().departmentId);
        assertEquals(2, prefs().getDefaultDepartmentId());
    }

    @Test
    public void studentWithoutDepartmentLandsOnNoDepartment() {
        // The login for this student yields no department, so the app ends on the no-department
        // screen and never starts main.
        app.signIn("sam.lee@sandiego.edu", "sam-token-1003");
        app.launch();
        Activity screen = app.reach(NoDepartmentActivity.class);
        assertTrue(AppRunner.visibleText(screen).contains(text(R.string.no_department_message)));
        assertFalse(started(MainActivity.class));
    }

    @Test
    public void invalidTokenWipesDataAndOpensSignInOnly() {
        // The backend rejects this token, so splash wipes the stored sign-in and opens e-mail
        // verification.
        app.signIn(ALEX, "stale-token");
        app.launch();
        app.reach(EmailVerificationActivity.class);
        // Runs for four more seconds to show that no other screen opens afterwards.
        app.runUntil(() -> false, 4000);
        assertTrue(app.current() instanceof EmailVerificationActivity);
        assertFalse(started(NoDepartmentActivity.class));
        assertFalse(prefs().getIsLoggedIn());
        assertNull(prefs().getStudentToken());
    }

    /**
     * Signs the test student in and delivers url as a VIEW intent to the tutorial activity, the
     * way the app receives a shared link.
     */
    private void openLink(String url) {
        app.signIn(ALEX, "alex-token-1001");
        app.start(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClass(RuntimeEnvironment.getApplication(), WalkoutActivity.class));
    }

    @Test
    public void unknownLinkOpensTheWebPage() {
        // The backend knows no session for this path, so the web screen opens with the url and the
        // event title, and the pending link is cleared.
        String url = "https://events-api.example/sessions/no-such-session";
        openLink(url);
        WebActivity web = app.reach(WebActivity.class);
        assertEquals(url, web.getIntent().getStringExtra("url"));
        assertEquals(text(R.string.event), web.getIntent().getStringExtra("title"));
        assertNull(AppSession.getInstance().getUrlToCheck());
    }

    @Test
    public void offlineKeepsTheLinkForTheNextResume() {
        openLink("https://events-api.example/sessions/leadership-lunch");
        // Waits until splash has loaded a department, then removes the active network so that the
        // link's lookup fails.
        assertTrue(app.runUntil(() -> AppSession.getInstance().getCurrentDepartment() != null, 15000));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = app.reach(MainActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView())
                .contains(text(R.string.something_went_wrong))));
        assertNotNull(AppSession.getInstance().getUrlToCheck());

        // Back online, the next resume retries the kept link and opens course 102.
        shadowOf(cm).setActiveNetworkInfo(online);
        pauseAndResume(app, main);
        app.reach(EventScheduleDetailActivity.class);
        assertEquals(102, app.current().getIntent().getIntExtra("CourseId", -1));
    }

    /** Calls keys 1, 2 and 3 and returns the three events posted, in that order. */
    private List<EventBusData> callKeys123() {
        // Registering makes onEvent receive whatever the three calls post.
        EventBus.getDefault().register(this);
        Context context = RuntimeEnvironment.getApplication();
        RegisterBean register = new RegisterBean();
        // The three requests use a non-university address for registration, a rejected token for
        // login and a wrong code for verification.
        register.setEmail("dana.brooks@gmail.com");
        NetworkController.getInstance().registerStudent(context, register);
        LoginBean login = new LoginBean();
        login.setEmail(ALEX);
        login.setToken("stale-token");
        NetworkController.getInstance().loginStudent(context, login);
        VerifyCode verify = new VerifyCode();
        verify.email = ALEX;
        verify.code = "00000";
        NetworkController.getInstance().verifyCode(context, verify);
        // Responses may arrive in any order. Sorting by response code, which equals the key, puts
        // them as 1, 2, 3.
        assertTrue(app.runUntil(() -> events.size() == 3, 15000));
        events.sort((a, b) -> a.getResponseCode() - b.getResponseCode());
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, events.get(i).getResponseCode());
            assertFalse(events.get(i).isStatus());
        }
        return events;
    }

    @Test
    public void refusalsCarryTheServersMessage() {
        List<EventBusData> got = callKeys123();
        assertTrue(got.get(0).getMessage(), got.get(0).getMessage().startsWith("Please use your university e-mail"));
        assertEquals("Your token is invalid", got.get(1).getMessage());
        assertEquals("The verification code is not valid", got.get(2).getMessage());
    }

    @Test
    public void httpErrorsCarryTheErrorBody() {
        // The extra path segment sends every request to an unknown endpoint, so each event carries
        // the server's error body.
        System.setProperty("momento.baseUrl", app.backend.getBaseUrl() + "missing/");
        for (EventBusData event : callKeys123()) {
            assertTrue(event.getMessage(), event.getMessage().contains("No such endpoint"));
        }
    }

    @Test
    public void unreachableServerPostsTheFailure() {
        // Nothing answers on port 1, so each call fails, and the failure message names the host.
        System.setProperty("momento.baseUrl", "http://127.0.0.1:1/");
        for (EventBusData event : callKeys123()) {
            assertTrue(event.getMessage(), event.getMessage().contains("127.0.0.1"));
        }
    }
}
