/*
 * Drives the alerts inbox end to end under Robolectric, plus one test that builds
 * NotificationListAdapter on its own. Each screen test signs a student in through app.main, taps
 * the bell to reach AlertsActivity, and waits for the list to hold the expected rows. It then taps
 * rows, answers polls, pulls or delivers a push, and checks three things together: the rows, the
 * department's unread count in AppSession with the bell and tab dots, and what the backend now
 * stores, read back through api as another client would. open must run first, because it fills
 * main, alerts and the inherited list that row, dot and answer read.
 */
package events.momento.usd.feed;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import events.momento.usd.AppRunner;
import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.ui.activities.AlertsActivity;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.adapters.NotificationListAdapter;
import events.momento.usd.ui.messaging.MomentoNotification;
import events.momento.usd.ui.messaging.MomentoFirebaseMessagingService;

import static events.momento.usd.AppRunner.text;
import static events.momento.usd.AppRunner.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17 the alerts inbox behind the bell, from the launcher through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest extends FeedTestBase {

    /**
     * Matched against whole text entries of a row, so the exact wording, the "started a poll:"
     * prefix and the inner quotes all have to agree with what the row renders.
     */
    static final String POLL = "School of Business started a poll: \"Which workshop time works best for you?\"";
    /**
     * Kept after the alerts screen opens, so dot can still read the main screen's dots and the
     * last test can compare it with the current activity.
     */
    MainActivity main;
    AlertsActivity alerts;

    /**
     * The wait needs both conditions: the item count shows the page arrived, and a child count
     * above zero shows at least one row was laid out, so row can find holders; rows is the first
     * page's size, 3 for ALEX and 10 for CASEY.
     */
    void open(String email, String token, int rows) {
        main = app.main(email, token);
        main.findViewById(R.id.alertBtn).performClick();
        alerts = app.reach(AlertsActivity.class);
        list = alerts.findViewById(R.id.recyclerViewNotis);
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
    }

    /** Picks a poll answer by its text in an expanded row. */
    static void answer(View row, String answer) {
        // Needs the row's answersView to exist; the loop clicks the answerLy of every answer whose
        // texts contain the given string, so two answers with the same text would both be clicked
        // and no match clicks nothing, leaving the caller's wait to time out.
        ViewGroup answers = row.findViewById(R.id.answersView);
        for (int i = 0; i < answers.getChildCount(); i++) {
            if (texts(answers.getChildAt(i)).contains(answer)) answers.getChildAt(i).findViewById(R.id.answerLy).performClick();
        }
    }

    /** One notification as the backend now keeps it for the student. */
    JSONObject stored(String email, String token, int department, int page, String id) {
        // Reads data.data of one page directly from the backend; the id must be on the page asked
        // for, e.g. CASEY's "16" is on page 2 and "6" on page 1.
        try {
            JSONArray data = new JSONObject(api("api/notifications?email=" + email + "&student_token=" + token
                    + "&department_id=" + department + "&page=" + page, null)).getJSONObject("data").getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // notification_id is compared as a string, so callers pass "2", not 2.
                if (data.getJSONObject(i).getString("notification_id").equals(id)) return data.getJSONObject(i);
            }
        } catch (Exception e) {
            // Any request or JSON failure surfaces at once as IllegalStateException; inside
            // waitFor this ends the wait instead of retrying.
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no notification " + id);
    }

    int unread() {
        // Reads the count from the session singleton rather than the screen, so the tests can wait
        // on the app's state before checking the dots.
        return AppSession.getInstance().getCurrentDepartment().unreadNotifications;
    }

    int dot(int id) {
        // dot_bell is looked up from the whole window, while any other id is looked up only under
        // the tab bar's child at index 3; so R.id.dot resolves to that tab's dot, not another view
        // with the same id.
        View root = id == R.id.dot_bell ? main.getWindow().getDecorView() : ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(3);
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void bellOpensAlertsWhereTappingMarksReadAndAPollIsAnswered() throws Exception {
        open(ALEX, ALEX_TOKEN, 3);
        // Exactly one "Back" may be visible; a duplicated back label fails the frequency check.
        assertEquals(1, Collections.frequency(AppRunner.visibleText(alerts), "Back"));
        assertTrue(texts(row(0)).contains("School of Business invited you to their event \"Spring Career Fair\""));
        assertTrue(texts(row(2)).contains("School of Business sent you an important alert: \"Welcome to the School of Business events app!\""));

        // Tapping row 1 takes unread from 2 to 1, marks notification "2" read on the backend and
        // expands the poll with its three answers.
        row(1).findViewById(R.id.staticView).performClick();
        waitFor(() -> unread() == 1);
        assertEquals(1, stored(ALEX, ALEX_TOKEN, 1, 1, "2").getInt("read"));
        assertTrue(texts(row(1)).containsAll(java.util.Arrays.asList(POLL, "Mornings", "Afternoons", "Evenings")));

        answer(row(1), "Afternoons");
        // The backend records Afternoons as selected_answer "2"; the wait covers the network round
        // trip.
        waitFor(() -> stored(ALEX, ALEX_TOKEN, 1, 1, "2").optJSONObject("poll").optString("selected_answer").equals("2"));
        // Once answered, the row shows the choice with a leading space and hides the answer list.
        waitFor(() -> texts(row(1)).contains(" Afternoons") && row(1).findViewById(R.id.answersView).getVisibility() == View.GONE);

        // action_button1 is the bar's back button; it must finish AlertsActivity and leave main as
        // the current activity.
        alerts.findViewById(R.id.action_button1).performClick();
        waitFor(alerts::isFinishing);
        assertEquals(main, app.current());
    }

    @Test
    public void aRowReusedFromAnOpenPollForAMessageShowsNoAnswers() {
        open(ALEX, ALEX_TOKEN, 3);
        // The holder at position 1 is the poll row, bound with its answers visible.
        RecyclerView.ViewHolder poll = list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, poll.itemView.findViewById(R.id.answersView).getVisibility());
        // Rebinding that holder by hand to position 2, the alert message, must hide the answers;
        // otherwise a recycled row would keep showing the earlier poll's choices.
        list.getAdapter().onBindViewHolder(poll, 2);
        assertEquals(View.GONE, poll.itemView.findViewById(R.id.answersView).getVisibility());
    }

    @Test
    public void notificationListKeepsTheListItsCallerHandsBack() {
        // The adapter is handed back the same list object it was built with.
        List<MomentoNotification> messages = new ArrayList<>();
        NotificationListAdapter adapter = new NotificationListAdapter(Robolectric.buildActivity(Activity.class).setup().get(), messages);
        messages.add(new MomentoNotification());
        // Both counts must stay 1; a setter that cleared its own list and then added the passed
        // one would empty both here, because they are one object.
        adapter.setNotifications(messages);
        assertEquals(1, adapter.getCount());
        assertEquals(1, messages.size());
    }

    @Test
    public void readMarksCountOnceAndTheDotsFollow() {
        open(ALEX, ALEX_TOKEN, 3);
        // Two of ALEX's three rows start unread, and the bell dot shows.
        assertEquals(2, unread());
        assertEquals(View.VISIBLE, dot(R.id.dot_bell));

        // Row 0 is tapped twice and row 2, already read, once; only the first tap on row 0 may
        // count, so unread goes from 2 to 1 and not lower.
        row(0).findViewById(R.id.staticView).performClick();
        row(0).findViewById(R.id.staticView).performClick();
        row(2).findViewById(R.id.staticView).performClick();
        waitFor(() -> unread() == 1 && dot(R.id.dot) == View.VISIBLE);
        // Lets the loop run a full second with no exit condition, so any late second decrement
        // would show up before the next assert.
        app.runUntil(() -> false, 1000);
        assertEquals(1, unread());

        // Reading the last unread row brings the count to 0; both dots must then leave the visible
        // state, whether they are gone or invisible.
        row(1).findViewById(R.id.staticView).performClick();
        waitFor(() -> unread() == 0);
        assertTrue(dot(R.id.dot) != View.VISIBLE);
        assertTrue(dot(R.id.dot_bell) != View.VISIBLE);
    }

    @Test
    public void secondPageBecomesASectionAndAFailedVoteResetsItsOwnPoll() throws Exception {
        // CASEY's first page has 10 rows; showing row 9 triggers the second page, and the list
        // grows to 12 items.
        open(CASEY, CASEY_TOKEN, 10);
        row(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        row(11).findViewById(R.id.staticView).performClick();
        // The read request must carry the tapped row's own id across the page boundary: "16" on
        // page 2 becomes read while "6" on page 1 stays at 0.
        waitFor(() -> stored(CASEY, CASEY_TOKEN, 3, 2, "16").optInt("read") == 1);
        assertEquals(0, stored(CASEY, CASEY_TOKEN, 3, 1, "6").getInt("read"));

        // Saving a bad token into shared preferences makes the next vote fail with the
        // invalid-token dialog.
        AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).saveStudentToken("expired-token");
        answer(row(11), "Housing");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Your token is invalid"));
        // After the failed vote, row 11 must show its answers again and no answered line.
        assertEquals(View.VISIBLE, row(11).findViewById(R.id.answersView).getVisibility());
        assertEquals(View.GONE, row(11).findViewById(R.id.viewAnswered).getVisibility());
        // Row 1 must keep its own message, so the failed vote reset only its own poll row.
        assertEquals("Law school update 6", text(row(1), R.id.tvCoupleMessage));
    }

    @Test
    public void pullAndPushReloadTheListFromPageOne() throws Exception {
        open(CASEY, CASEY_TOKEN, 10);
        row(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The pull is fired by invoking the layout's refresh listener through reflection, the same
        // call the gesture makes.
        pull((SwipeRefreshLayout) list.getParent());
        // A pull reloads from page one only, so the 12 items drop back to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Another client votes on notification 5 directly on the backend, so only a reload can
        // show that answer.
        api("api/answer/poll", json("{\"email\": \"" + CASEY + "\", \"student_token\": \"" + CASEY_TOKEN
                + "\", \"department_id\": 3, \"notification_id\": \"5\", \"pollToken\": \"poll-5\", \"vote\": \"2\"}"));
        Map<String, String> push = new HashMap<>();
        push.put("type", "0");
        push.put("message", "The moot court poll has closed");
        // The push is delivered by calling onMessageReceived on a service instance that
        // Robolectric created, with a plain data map of type "0".
        Robolectric.buildService(MomentoFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        // Row 0 shows " Friday" only after the push makes the list refetch; the count staying 10
        // shows the refetch replaced page one rather than appending to it.
        waitFor(() -> text(row(0), R.id.tvAnswered).equals(" Friday"));
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
