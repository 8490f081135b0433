/*
 * Walks a signed-in student through the schedule screens, starting each test from home(). The
 * tests cover the day strip and its rows, the filter screen, the three agenda tabs, and the full
 * session list with its category chips. They also cover a session detail page with documents and
 * location, registration through an in-page web view, and a speaker profile. Each step clicks real
 * views and then waits with until on the request counters read through count, so an assertion
 * checks both what is listed and how many requests it took. Helpers such as row, names, tab,
 * tabList, pickInGrid and deliverResult come from ScheduleScreens.
 */
package events.momento.usd.schedule;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import events.momento.usd.R;
import events.momento.usd.ui.activities.EventScheduleDetailActivity;
import events.momento.usd.ui.activities.FilterActivity;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.UserProfileActivity;
import events.momento.usd.ui.activities.WebinarsListActivity;
import events.momento.usd.ui.fragments.AgendaTabFragment;

import static events.momento.usd.AppRunner.text;
import static events.momento.usd.AppRunner.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6–J12 as a signed-in student runs them, from the launcher through the real screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest extends ScheduleScreens {

    /**
     * Checks that the strip's dots follow each day's agenda tracks and that tapping a day fetches
     * that day and retitles the list. It also checks that moving back to a day already fetched
     * costs no request.
     */
    @Test
    public void daySchedule_stripDotsDayTapOffsetsAndRow() {
        MainActivity main = home();
        RecyclerView strip = main.findViewById(R.id.calendarList);
        RecyclerView rows = main.findViewById(R.id.upcomingList);
        // Position 0 of the strip is today, so its number must equal day(0, "d").
        View today = row(strip, 0);
        assertEquals(day(0, "d"), text(today, R.id.number));
        // Today's agenda tracks 1 and 2 of this department get dots; track 4 belongs to the other department.
        assertEquals(asList(View.VISIBLE, View.VISIBLE, View.GONE), asList(today.findViewById(R.id.dot1).getVisibility(),
                today.findViewById(R.id.dot2).getVisibility(), today.findViewById(R.id.dot3).getVisibility()));
        // The next day shows no first dot, so the dots follow each day's agenda rather than the
        // whole week.
        assertEquals(View.GONE, row(strip, 1).findViewById(R.id.dot1).getVisibility());
        assertEquals(asList("Networking Essentials", "Interview Skills Webinar"), names(rows));
        TextView title = main.findViewById(R.id.screenTitle);
        assertEquals("Events on " + day(0, "MMM dd"), title.getText().toString());

        // Records the request count before the tap; the tap must add exactly one.
        int requests = count(35);
        click(row(strip, 2).findViewById(R.id.dayRoot));
        // until waits on both the count and the new rows, since the list only updates after the
        // response arrives.
        until("day 2 not listed", () -> count(35) == requests + 1 && names(rows).equals(asList("Spring Career Fair")));
        assertEquals("Events on " + day(2, "MMM dd"), title.getText().toString());
        // Alex attends the fair with two others.
        assertEquals("2 students are attending", text(row(rows, 0), R.id.studentsCount));

        // -2 from day 2 is today, one of the seven days already sent: no new request.
        click(main.findViewById(R.id.offset_minus2));
        // Checked at once, with no until, because no request should be needed.
        assertEquals(asList("Networking Essentials", "Interview Skills Webinar"), names(rows));
        assertEquals("Events on " + day(0, "MMM dd"), title.getText().toString());
        assertEquals(requests + 1, count(35));

        // Opening a row passes the session's id as the CourseId extra; today's first row is
        // session 103.
        click(row(rows, 0).findViewById(R.id.root));
        EventScheduleDetailActivity detail = detail();
        assertEquals(103, detail.getIntent().getIntExtra("CourseId", -1));
    }

    /**
     * Picking Career, then Leadership, then Career again leaves Leadership as the only track, with
     * Workshop as the type. That choice must then filter every day the strip opens.
     */
    @Test
    public void filter_tracksAndTypesToggledAndAppliedToEveryDay() {
        MainActivity main = home();
        click(main.findViewById(R.id.lyFilter));
        FilterActivity filter = app.reach(FilterActivity.class);
        AdapterView<?> tracks = filter.findViewById(R.id.gv_tracks);
        assertEquals(asList("Career", "Leadership"), texts(tracks));
        assertEquals(asList("Workshop", "Webinar"), texts(filter.findViewById(R.id.gv_types)));
        pickInGrid(tracks, "Career");
        pickInGrid(tracks, "Leadership");
        // The third pick deselects Career, leaving only Leadership selected among the tracks.
        pickInGrid(tracks, "Career");
        pickInGrid(filter.findViewById(R.id.gv_types), "Workshop");
        click(filter.findViewById(R.id.action_button2));
        // deliverResult hands FilterActivity's result back to main, as the system does when the
        // filter screen finishes.
        deliverResult(main, filter);
        // The summary lists the chosen track first, then the type, joined by a comma and a space.
        assertEquals("Leadership, Workshop", text(main.getWindow().getDecorView(), R.id.filterText));
        RecyclerView strip = main.findViewById(R.id.calendarList);
        RecyclerView rows = main.findViewById(R.id.upcomingList);
        // A session stays when it matches any choice: today's Interview Skills Webinar (Career, Webinar) matches none.
        assertEquals(asList("Networking Essentials"), names(rows));
        click(row(strip, 2).findViewById(R.id.dayRoot));
        // count(35) reaches 2: one day request from the home load plus one from this tap.
        until("day 2", () -> count(35) == 2);
        assertEquals(asList("Spring Career Fair"), names(rows));
        click(row(strip, 5).findViewById(R.id.dayRoot));
        // A third day request brings the count to 3; the filter is reapplied to the new day's
        // sessions without any extra request.
        until("day 5", () -> count(35) == 3);
        // Startup Pitch Night matches both choices and is listed once.
        assertEquals(asList("Startup Pitch Night"), names(rows));
    }

    @Test
    public void agenda_tabsListRefreshAndReloadAfterAttendanceChange() throws Exception {
        MainActivity main = home();
        // Page 1 of the main pager is the agenda; selecting tab 2 makes the upcoming tab create
        // its view, so all three tabs load.
        main.setCurrentItem(1);
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AgendaTabFragment past = tab(main, 0), today = tab(main, 1), upcoming = tab(main, 2);
        // Counters 29, 30 and 31 are read as the past, today and upcoming tabs' requests, matching
        // the refresh and reload checks further down.
        until("agenda not loaded", () -> count(29) > 0 && count(30) > 0 && count(31) > 0);
        assertEquals(asList("Leadership Lunch", "Resume Review Workshop"), names(tabList(past)));
        assertEquals(asList("Networking Essentials"), names(tabList(today)));
        assertEquals(asList("Spring Career Fair"), names(tabList(upcoming)));

        // Pull to refresh asks for page 1 again and lists the same sessions once.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(upcoming.getView().findViewById(R.id.swipeRefreshLayout))).onRefresh();
        until("no refresh", () -> count(31) == 2);
        // The refreshed page 1 replaces the list instead of appending to it, so the session
        // appears only once.
        assertEquals(asList("Spring Career Fair"), names(tabList(upcoming)));

        // Unregistering from today's only session (key 38) reloads the tab, which then shows its empty text.
        click(row(tabList(today), 0).findViewById(R.id.root));
        EventScheduleDetailActivity detail = detail();
        click(detail.findViewById(R.id.attendingBtn));
        // One attendance request (38) plus a second today request (30) show that the change
        // triggered a reload of that tab.
        until("today not reloaded", () -> count(38) == 1 && count(30) == 2);
        assertEquals(0, tabList(today).getAdapter().getItemCount());
        TextView empty = today.getView().findViewById(R.id.empty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("You have no sessions in your agenda today.", empty.getText().toString());

        // A past session with a join link opens without the attending button.
        detail.finish();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
        click(row(tabList(past), 0).findViewById(R.id.root));
        EventScheduleDetailActivity over = app.reach(EventScheduleDetailActivity.class);
        // count(36) reaches 2 because this is the second detail load; the first was the detail
        // opened from today's tab.
        until("past detail not loaded", () -> count(36) == 2);
        // A past session opens with its attending button hidden.
        assertEquals(View.GONE, over.findViewById(R.id.attendingBtn).getVisibility());
    }

    /**
     * Checks that after the agenda fragment's view is destroyed and rebuilt, each tab attaches to
     * the new pager and still lists its sessions.
     */
    @Test
    public void agenda_recreatedViewShowsItsTabs() {
        MainActivity main = home();
        main.setCurrentItem(1);
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        until("agenda not loaded", () -> count(29) > 0 && count(30) > 0 && count(31) > 0);
        // Coming back to the agenda recreates its view, as a return through the back stack does.
        main.getSupportFragmentManager().beginTransaction().detach(main.mAgendaFragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(main.mAgendaFragment).commitNow();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tab's view must hang on the viewPager of the recreated agenda view, not on the old
        // one.
        assertEquals(main.mAgendaFragment.getView().findViewById(R.id.viewPager), tab(main, 0).getView().getParent());
        assertEquals(asList("Leadership Lunch", "Resume Review Workshop"), names(tabList(tab(main, 0))));
    }

    /**
     * Checks the full session list, its category chips and the filter screen opened from it. Each
     * change triggers one more list request and replaces the title.
     */
    @Test
    public void allSessions_chipsFilterAndRow() {
        MainActivity main = home();
        click(main.findViewById(R.id.listBtn));
        WebinarsListActivity list = app.reach(WebinarsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.webinarsList);
        RecyclerView chips = list.findViewById(R.id.categoryList);
        // count(41) counts session list requests: one on open, then one more for each chip or
        // filter change below.
        until("no sessions", () -> count(41) == 1);
        assertEquals(asList("Resume Review Workshop", "Leadership Lunch", "Networking Essentials",
                "Interview Skills Webinar", "Spring Career Fair", "Startup Pitch Night"), names(rows));
        assertEquals(asList("All events", "Career", "Leadership"), texts(chips));
        TextView title = list.findViewById(R.id.title_bar_text);

        // Chip 2 is Leadership, since chip 0 is "All events".
        click(row(chips, 2).findViewById(R.id.vbutton));
        until("chip not applied", () -> count(41) == 2);
        assertEquals("Leadership", title.getText().toString());
        // The Leadership chip keeps three of the six sessions.
        assertEquals(asList("Leadership Lunch", "Networking Essentials", "Startup Pitch Night"), names(rows));

        click(list.findViewById(R.id.seeAllBtn));
        FilterActivity filter = app.reach(FilterActivity.class);
        pickInGrid(filter.findViewById(R.id.gv_types), "Webinar");
        click(filter.findViewById(R.id.action_button2));
        // The filter result replaces the chip choice, so the title switches to the chosen type.
        deliverResult(list, filter);
        until("filter not applied", () -> count(41) == 3);
        assertEquals("Webinar", title.getText().toString());
        assertEquals(asList("Networking Essentials", "Interview Skills Webinar"), names(rows));

        click(row(rows, 1).findViewById(R.id.root));
        // Row 1 of the filtered list is session 104.
        assertEquals(104, detail().getIntent().getIntExtra("CourseId", -1));
    }

    @Test
    public void sessionDetail_infoDocumentsAndLocation() {
        // openFromList(4) opens the fifth row of the full session list.
        EventScheduleDetailActivity detail = openFromList(4);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Spring Career Fair", text(screen, R.id.courseName));
        // The date part is day 2 in "MMM dd," form, followed by the time range.
        assertEquals(day(2, "MMM dd,") + " 11:00 AM - 2:00 PM", text(screen, R.id.time));
        assertEquals("Career", text(screen, R.id.trackName));
        assertEquals("Workshop", text(screen, R.id.typeName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.passportTag).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.grubhubTag).getVisibility());
        assertEquals("2 students are attending", text(screen, R.id.students_count));
        assertEquals(View.GONE, detail.findViewById(R.id.lySpeakers).getVisibility());

        ListView documents = detail.findViewById(R.id.documentlist);
        assertEquals("Employer list", text(documents.getChildAt(0), R.id.courseName));
        String url = app.backend.getBaseUrl() + "media/employer-list.pdf";
        // Tapping a document opens a dialog offering to view or download it.
        documents.performItemClick(documents.getChildAt(0), 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.option_view));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Viewing goes through an embedded viewer URL with the document URL appended as given.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + url, view.getDataString());

        // The write permission is granted first, so the download option goes on to
        // DownloadManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        documents.performItemClick(documents.getChildAt(0), 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.option_download));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The single download request targets the document's URL.
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // A map app is installed.
        Intent geo = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:0,0?q=Hahn University Center"));
        // Registering the geo intent as resolvable lets the location click start it.
        android.content.pm.ResolveInfo maps = new android.content.pm.ResolveInfo();
        maps.activityInfo = new android.content.pm.ActivityInfo();
        maps.activityInfo.packageName = maps.activityInfo.name = "maps";
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(geo, maps);
        click(detail.findViewById(R.id.locationLy));
        // The started intent carries the geo query for the session's location.
        assertEquals(geo.getData(), shadowOf(detail).getNextStartedActivity().getData());
    }

    /**
     * Checks that registering goes through the session's web page and is marked on its success
     * page, and that unregistering is immediate. Each change must show in the button, the today
     * tab and the day schedule.
     */
    @Test
    public void registration_inAppPageRegistersThenUnregister() {
        MainActivity main = home();
        RecyclerView rows = main.findViewById(R.id.upcomingList);
        click(row(rows, 1).findViewById(R.id.root));
        EventScheduleDetailActivity detail = detail();
        TextView button = detail.findViewById(R.id.attendingBtn);
        assertEquals("Register for this session", button.getText().toString());

        // The session registers on its own page (no dialog); loading its success page marks attendance.
        click(button);
        // The registration page opens in the web view, and no attendance request has been made
        // yet.
        android.webkit.WebView web = detail.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(0, count(38));
        // Calling onPageFinished with a URL ending in /success is what marks attendance: one
        // request to 38 and a reload of today (30).
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://campus.zoom.example/j/104/success");
        until("not registered", () -> count(38) == 1 && count(30) == 2);
        assertEquals("Unregister from this session", button.getText().toString());
        // Once registered, the web view is hidden again.
        assertEquals(View.INVISIBLE, web.getVisibility());
        main.setCurrentItem(1);
        // The today tab now lists the newly registered session after the one already attended.
        assertEquals(asList("Networking Essentials", "Interview Skills Webinar"), names(tabList(tab(main, 1))));

        click(button);
        // Unregistering sends a second attendance request and reloads today's tab again.
        until("not unregistered", () -> count(38) == 2 && count(30) == 3);
        assertEquals("Register for this session", button.getText().toString());
        assertEquals(asList("Networking Essentials"), names(tabList(tab(main, 1))));
        main.setCurrentItem(0);
        // Returning to page 0 requests the day schedule a third time, and the rows' state texts
        // then reflect the change.
        until("schedule not reloaded", () -> count(35) == 3);
        assertEquals(asList("Attending", "Not attending"), asList(text(row(rows, 0), R.id.state), text(row(rows, 1), R.id.state)));
    }

    /**
     * Checks that a speaker row on the session detail page opens that speaker's profile, whose
     * session list opens another detail page.
     */
    @Test
    public void speakerProfile_fromSessionDetail() {
        EventScheduleDetailActivity detail = openFromList(0);
        ListView speakers = detail.findViewById(R.id.speakerslist);
        click(speakers.getChildAt(0).findViewById(R.id.mainView));
        UserProfileActivity profile = app.reach(UserProfileActivity.class);
        // The profile is requested exactly once.
        until("no profile", () -> count(8) == 1);
        View screen = profile.getWindow().getDecorView();
        assertEquals("Dana Brooks", text(screen, R.id.tvUserName));
        assertEquals("dana.brooks@sandiego.edu", text(screen, R.id.tvUserEmail));
        assertEquals("Career coach and alumna; speaks at the career sessions.", text(screen, R.id.tvAbout));
        assertTrue(((android.widget.ImageView) profile.findViewById(R.id.imvUserPhoto)).getDrawable() != null);
        ListView sessions = profile.findViewById(R.id.speakerslist);
        // The profile lists five sessions for this speaker.
        assertEquals(5, sessions.getAdapter().getCount());
        sessions.performItemClick(sessions.getChildAt(0), 0, 0);
        until("session not opened", () -> app.current() instanceof EventScheduleDetailActivity && app.current() != detail);
        // The first session on the profile is 101.
        assertEquals(101, app.current().getIntent().getIntExtra("CourseId", -1));
    }
}
