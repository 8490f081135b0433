/*
 * Checks the schedule rules that lie below the screens. It covers DateHelper's format and
 * time-zone conversions, and how the main screen's day strip, offset buttons and date picker move
 * between days. It covers when EndlessRecyclerViewScrollListener asks for another page, and how
 * registering through the detail screen's dialog and web page marks attendance. The screen tests
 * sign in through home() or openFromList() from ScheduleScreens, drive views with click(), and
 * wait with until() on count(), which tallies the answers posted on the event bus by their
 * response code. A tally that stops rising therefore shows that no request was sent. The other
 * tests build one adapter, view, drawable or request body directly and check what it produces.
 */
package events.momento.usd.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import events.momento.usd.R;
import events.momento.usd.network.requestbeans.RequestProfileData;
import events.momento.usd.network.requestbeans.ScheduleDetailPostBody;
import events.momento.usd.network.responsebeans.Student;
import events.momento.usd.network.responsebeans.events.Event;
import events.momento.usd.ui.activities.EventScheduleDetailActivity;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.UserProfileActivity;
import events.momento.usd.ui.adapters.EventsRecyclerAdapter;
import events.momento.usd.ui.adapters.UserListAdapter;
import events.momento.usd.ui.adapters.ViewHolderEvents;
import events.momento.usd.ui.dialogs.SingleButtonAlert;
import events.momento.usd.ui.listeners.EndlessRecyclerViewScrollListener;
import events.momento.usd.ui.views.ButtonRoundedCorner;
import events.momento.usd.ui.views.CustomGradientDrawable;
import events.momento.usd.utils.DateHelper;

import static events.momento.usd.AppRunner.text;
import static events.momento.usd.AppRunner.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths J6–J12 rest on: date formats, day offsets, paging, registration through the web page, failed requests. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest extends ScheduleScreens {

    @Test
    public void dateHelper_formatsAndTimeZones() {
        // changeFormat reads the text with the second argument's pattern and writes it with the
        // third: 21/03/2019 read as dd/MM/yyyy becomes Mar 21, and the trailing comma comes from
        // the output pattern.
        assertEquals("Mar 21,", DateHelper.changeFormat("21/03/2019", "dd/MM/yyyy", "MMM dd,"));
        // The hh:mm:a pattern reads the 12-hour text with a colon before the marker, and h in the
        // output drops the leading zero, so 09 becomes 9.
        assertEquals("9:30 PM", DateHelper.changeFormat("09:30:PM", "hh:mm:a", "h:mm a"));
        // Text that does not parse is shown as given.
        assertEquals("Dec", DateHelper.changeFormat("Dec", "dd/MM/yyyy", "MMM"));
        // The default zone is process-wide, so it is saved here and restored in the finally block;
        // without that, Berlin would stay the zone for every later test.
        TimeZone device = TimeZone.getDefault();
        try {
            // A server time in San Diego (PDT, UTC-7 in late March) shown on a device in Berlin (CET, UTC+1).
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            // Worked: 10:00 at UTC-7 is 17:00 UTC, which is 18:00 at UTC+1, and the H pattern
            // writes the hour without a leading zero.
            assertEquals("Mar 21 · 18:00", DateHelper.convertTimeZonedDate("03/21/2019 10:00", "MM/dd/yyyy HH:mm", "America/Los_Angeles", "MMM dd · H:mm"));
            // In January Los Angeles is on standard time, UTC-8, so 09:00 there is 17:00 UTC and
            // 18:00 in Berlin, which the 12-hour pattern writes as 6:00 PM.
            assertEquals("Jan 01 · 6:00 PM", DateHelper.convertTimeZonedDate("01/01/2019 09:00", "MM/dd/yyyy HH:mm", "America/Los_Angeles", "MMM dd · h:mm a"));
        } finally {
            TimeZone.setDefault(device);
        }
        // A string formatted from the current moment with the same pattern must count as today.
        assertTrue(DateHelper.isTodayDate("MM/dd/yyyy HH:mm", DateHelper.getDateToday("MM/dd/yyyy HH:mm")));
        // day() from ScheduleScreens gives yesterday in the same pattern, which must not count as
        // today.
        assertFalse(DateHelper.isTodayDate("dd/MM/yyyy", day(-1, "dd/MM/yyyy")));
        // Text that cannot be parsed gives false rather than an exception.
        assertFalse(DateHelper.isTodayDate("dd/MM/yyyy", "not a date"));
    }

    /** Tells the stand-in's calendar of a picked day, as the platform's calendar does on a tap. */
    static void pick(Dialog dialog, int offset) throws ReflectiveOperationException {
        // The view with id calendarView is a container; the test takes its child at index 1, which
        // must be the platform CalendarView for the cast to hold.
        CalendarView platform = (CalendarView) ((ViewGroup) dialog.findViewById(R.id.calendarView)).getChildAt(1);
        // CalendarView hands its work to a private delegate object, and the date listener the app
        // registered is stored there, so only reflection can reach it.
        Field field = CalendarView.class.getDeclaredField("mDelegate");
        field.setAccessible(true);
        Object delegate = field.get(platform);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        // The listener field is found by its type rather than by its name, and the first match
        // found is called.
        for (Field f : delegate.getClass().getDeclaredFields()) {
            if (f.getType() != CalendarView.OnDateChangeListener.class) continue;
            f.setAccessible(true);
            ((CalendarView.OnDateChangeListener) f.get(delegate)).onSelectedDayChange(platform,
                    day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            return;
        }
        // Reached only when the delegate has no field of the listener type, so the test fails
        // loudly instead of doing nothing.
        throw new AssertionError("no date listener");
    }

    @Test
    public void offsets_stayWithinTheSentDaysFromTodayUpToTheEndDate() throws Exception {
        // home() returns only once today's list has rows.
        MainActivity main = home();
        RecyclerView strip = main.findViewById(R.id.calendarList);
        RecyclerView rows = main.findViewById(R.id.upcomingList);
        TextView title = main.findViewById(R.id.screenTitle);
        // Tapping the strip entry at index 3 asks for that day, and a second answer with code 35
        // shows that the request went out.
        click(row(strip, 3).findViewById(R.id.dayRoot));
        until("day 3 not requested", () -> count(35) == 2);
        // That day has no sessions, so the empty text is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_text).getVisibility());

        // Day 3 was sent with three days either side: -3, -2 and -1 land on today, day 1 and day 2.
        click(main.findViewById(R.id.offset_minus3));
        assertEquals(asList("Networking Essentials", "Interview Skills Webinar"), names(rows));
        // The title shows the day now in view, in MMM dd form.
        assertEquals("Events on " + day(0, "MMM dd"), title.getText().toString());
        click(main.findViewById(R.id.offset_minus2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_text).getVisibility());
        click(main.findViewById(R.id.offset_minus1));
        assertEquals(asList("Spring Career Fair"), names(rows));
        assertEquals(View.GONE, main.findViewById(R.id.empty_text).getVisibility());
        click(main.findViewById(R.id.offset_0));
        // Offset 0 goes back to the day that was requested.
        assertEquals("Events on " + day(3, "MMM dd"), title.getText().toString());

        // Forward moves go past the code's end date (MAX_DATE) and are refused, in the strip and in the picker.
        for (int id : new int[]{R.id.offset_plus1, R.id.offset_plus2, R.id.offset_plus3}) {
            click(main.findViewById(id));
            assertEquals("Events on " + day(3, "MMM dd"), title.getText().toString());
        }
        click(main.findViewById(R.id.calendarBtn));
        // The picker is read back as the latest dialog that Robolectric recorded.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Choosing tomorrow is refused as well, so the dialog stays open.
        pick(picker, 1);
        assertTrue(picker.isShowing());

        // A day before today is refused too: -1 from today.
        click(row(strip, 0).findViewById(R.id.dayRoot));
        until("today not requested", () -> count(35) == 3);
        click(main.findViewById(R.id.offset_minus1));
        assertEquals("Events on " + day(0, "MMM dd"), title.getText().toString());
        // The refused move sent no fourth request.
        assertEquals(3, count(35));
    }

    @Test
    public void scrollListener_asksForTheNextPageOnceUntilTheListGrows() {
        // A bare Activity hosts the list, so none of the app's screens take part.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        LinearLayoutManager layout = new LinearLayoutManager(host);
        list.setLayoutManager(layout);
        // The item count is kept in a one-element array so that the adapter and showToEnd share
        // it, and it can change between steps.
        int[] size = {10};
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView v = new TextView(parent.getContext());
                // Rows are 100 pixels high and the list is 400, so ten rows overflow the view and
                // the end is reached only by scrolling.
                v.setHeight(100);
                return new RecyclerView.ViewHolder(v) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
            public int getItemCount() {
                return size[0];
            }
        });
        List<Integer> pages = new ArrayList<>();
        // onLoadMore records each page number that is asked for.
        list.addOnScrollListener(new EndlessRecyclerViewScrollListener(layout) {
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        });
        host.setContentView(list, new ViewGroup.LayoutParams(480, 400));
        // Idling the main looper runs the first layout.
        shadowOf(Looper.getMainLooper()).idle();
        // No page is asked for before the list is scrolled.
        assertEquals(asList(), pages);
        showToEnd(list, size, 10);
        // Moving back and returning to the end with the same ten rows must not ask for a page
        // again.
        list.scrollBy(0, -50);
        showToEnd(list, size, 10);
        // Page 2 is asked for once; nothing more until the list grows.
        assertEquals(asList(2), pages);
        // Twenty rows and a scroll to the last of them bring page 3.
        showToEnd(list, size, 20);
        assertEquals(asList(2, 3), pages);
        // A list cleared for a reload starts again from page 2.
        showToEnd(list, size, 0);
        showToEnd(list, size, 10);
        assertEquals(asList(2, 3, 2), pages);
    }

    /**
     * Sets the item count, tells the adapter, lets the layout run, then scrolls to the last
     * position and lets that scroll settle, so the listener sees both the new count and the last
     * row.
     */
    static void showToEnd(RecyclerView list, int[] size, int count) {
        size[0] = count;
        // Without this call, the RecyclerView keeps working with the old count.
        list.getAdapter().notifyDataSetChanged();
        // The layout must run first, or the scroll targets a position the list does not know yet.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(count - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a GET request for url with no headers, not for the main frame and without a gesture,
     * which is enough to call the page's WebViewClient directly.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void manualRegistration_dialogAsksFirstAndTheConfirmationPageMarksOnce() {
        // Opens the row at index 5 of the all-sessions list, sorted by day and time.
        EventScheduleDetailActivity detail = openFromList(5);
        TextView button = detail.findViewById(R.id.attendingBtn);
        WebView web = detail.findViewById(R.id.webview);
        // With no registration yet, the button first asks in a dialog that carries
        // manual_registration_msg.
        click(button);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(RuntimeEnvironment.getApplication().getString(R.string.manual_registration_msg)));
        // OK registers at once and shows the registration page, giving one answer with code 38.
        click(ask.findViewById(R.id.okBtn));
        until("not registered", () -> count(38) == 1);
        assertEquals("Unregister from this session", button.getText().toString());
        assertEquals(View.VISIBLE, web.getVisibility());

        // Back leaves the page, and the next tap unregisters with no dialog in between.
        detail.onBackPressed();
        click(button);
        until("not unregistered", () -> count(38) == 2);
        assertEquals("Register for this session", button.getText().toString());

        // "No": only the registration page opens; its confirmation page marks attendance, once.
        click(button);
        // The dialog's cancel button answers no.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn));
        assertEquals(View.VISIBLE, web.getVisibility());
        // Answering no only opens the page, so there are still two answers with code 38.
        assertEquals(2, count(38));
        String confirmation = "https://cdn.evbstatic.example/checkout/purchase-confirmation?order=1";
        // The page's client sees the confirmation address being loaded, and that marks attendance
        // as a third answer.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(confirmation));
        until("confirmation not marked", () -> count(38) == 3);
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(confirmation));
        // A condition that never holds makes runUntil run the full 1000, which gives a second mark
        // time to arrive if one were sent.
        app.runUntil(() -> false, 1000);
        assertEquals(3, count(38));
        // After the confirmation mark, the button offers to unregister.
        assertEquals("Unregister from this session", button.getText().toString());
    }

    /**
     * Returns the text of the first SingleButtonAlert on the screen, or null while none is shown,
     * so that until() can poll for it.
     */
    static String alert(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SingleButtonAlert) return text(f.getView(), R.id.tvAlert);
        }
        return null;
    }

    @Test
    public void failedRequests_showTheServersMessage() {
        // Signs in first, so the screens opened below start with a signed-in user.
        home();
        // A session of the student's other department is not found in the current one.
        FragmentActivity detail = (FragmentActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
                EventScheduleDetailActivity.class).putExtra("CourseId", 201));
        until("no detail answer", () -> alert(detail) != null);
        assertEquals("Session not found", alert(detail));

        // User 99 is not known, so the profile request fails.
        RequestProfileData unknown = new RequestProfileData();
        unknown.userId = 99;
        unknown.departmentId = 1;
        unknown.email = "alex.rivera@sandiego.edu";
        unknown.studentToken = "alex-token-1001";
        // The profile screen takes its request parameters whole from the profile_params extra.
        FragmentActivity profile = (FragmentActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
                UserProfileActivity.class).putExtra("profile_params", unknown));
        until("no profile answer", () -> alert(profile) != null);
        assertEquals("User not found", alert(profile));
    }

    @Test
    public void eventRow_showsStartTimeAndPlace() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Event event = new Event();
        // The location is comma-separated, and the row shows only its second part, Hall.
        event.location = "Room 1,Hall,Town,ST";
        // This is the same hh:mm:a form that the DateHelper test reads.
        event.startTime = "09:30:PM";
        EventsRecyclerAdapter adapter = new EventsRecyclerAdapter(host, asList(event));
        ViewHolderEvents holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        // The start time and the place are joined by a middle dot; unlike DateHelper's 9:30 PM,
        // the marker here is lower case.
        assertEquals("9:30 pm \u00b7 Hall", text(holder.itemView, R.id.event_subtitle));
    }

    @Test
    public void userFilter_aNullConstraintListsEveryoneAgain() {
        Student alex = new Student(), dana = new Student();
        alex.email = "alex.rivera@sandiego.edu";
        dana.email = "dana.brooks@sandiego.edu";
        UserListAdapter adapter = new UserListAdapter(Robolectric.buildActivity(Activity.class).setup().get(), asList(alex, dana));
        // Filtering finishes on another thread, so the listener counts completions and until() can
        // wait for each one.
        int[] done = {0};
        // "dana" matches one of the two e-mail addresses.
        adapter.getFilter().filter("dana", n -> done[0]++);
        until("not filtered", () -> done[0] == 1);
        assertEquals(1, adapter.getCount());
        // A null constraint brings back the full list rather than failing.
        adapter.getFilter().filter(null, n -> done[0]++);
        until("filter not cleared", () -> done[0] == 2);
        assertEquals(2, adapter.getCount());
    }

    /** Radii are given top-left, bottom-left, bottom-right, top-right; the drawable keeps them top-left, top-right, bottom-right, bottom-left. */
    @Test
    public void roundedCorners_eachRadiusOnItsOwnCorner() {
        ButtonRoundedCorner button = new ButtonRoundedCorner(Robolectric.buildActivity(Activity.class).setup().get());
        button.changeDrawableRadius(1, 2, 3, 4);
        // Worked: the arguments 1, 2, 3 and 4 go to top-left, bottom-left, bottom-right and
        // top-right, so the drawable lists top-left 1, top-right 4, bottom-right 3 and bottom-left
        // 2, each as an x and y pair.
        float[] corners = {1, 1, 4, 4, 3, 3, 2, 2};
        assertArrayEquals(corners, ((GradientDrawable) button.getBackground()).getCornerRadii(), 0);
        // CustomGradientDrawable takes the colour first, then the radii in the same order as
        // changeDrawableRadius.
        assertArrayEquals(corners, new CustomGradientDrawable(Color.WHITE, 1, 2, 3, 4).getCornerRadii(), 0);
    }

    @Test
    public void scheduleDetailBody_serializesWithGson() {
        ScheduleDetailPostBody body = new ScheduleDetailPostBody();
        body.departmentId = 1;
        body.agendaId = 101;
        body.email = "alex.rivera@sandiego.edu";
        body.studentToken = "alex-token-1001";
        // The comparison is on the exact string, so this test fixes both the snake_case key names
        // and their order.
        assertEquals("{\"department_id\":1,\"agenda_id\":101,\"email\":\"alex.rivera@sandiego.edu\",\"student_token\":\"alex-token-1001\"}",
                new Gson().toJson(body));
    }
}
