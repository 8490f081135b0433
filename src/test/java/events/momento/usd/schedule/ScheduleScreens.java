/*
 * Holds what the schedule tests share. Each test gets its own AppRunner through the JUnit rule
 * and, in setUp, an event bus subscriber that appends every EventBusData answer to events. count()
 * tallies those answers by response code, and until() waits through app.runUntil for a condition,
 * failing with its message if the limit passes. The static helpers click, scroll and read views
 * and let the main looper run after each step. home(), openFromList() and detail() chain into the
 * usual path: signing in, opening the all-sessions list and waiting for a session's detail answer.
 */
package events.momento.usd.schedule;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import events.momento.usd.AppRunner;
import events.momento.usd.R;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.ui.activities.EventScheduleDetailActivity;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.WebinarsListActivity;
import events.momento.usd.ui.fragments.AgendaTabFragment;

import static events.momento.usd.AppRunner.text;
import static events.momento.usd.AppRunner.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the schedule tests share: the app and backend stand-in per test, a record of the answers the app receives, and the steps a user takes. */
public abstract class ScheduleScreens {

    /**
     * JUnit makes a new test instance for each test, so the runner and the events list both start
     * fresh every time.
     */
    @Rule
    public final AppRunner app = new AppRunner();
    final List<EventBusData> events = new ArrayList<>();

    /** Records the answers NetworkController posts, to count the requests a screen sent. */
    public class Recorder {
        @Subscribe
        public void on(EventBusData data) {
            events.add(data);
        }
    }

    @Before
    public void setUp() {
        // The subscriber is an inner class, so the answers land in this instance's events list.
        EventBus.getDefault().register(new Recorder());
    }

    int count(int key) {
        // Example: after home() and one tap on a strip day, two answers with code 35 are counted.
        return (int) events.stream().filter(e -> e.getResponseCode() == key).count();
    }

    void until(String what, BooleanSupplier cond) {
        // runUntil reports whether the condition held before the 15000 limit, and a false result
        // fails the test with the given message.
        assertTrue(what, app.runUntil(cond, 15000));
    }

    /** Clicks and lets the main looper run (the debouncing click listeners re-enable there). */
    static void click(View v) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here.
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Locale.US keeps month names such as Mar the same whatever the default locale is.
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** The session names a list holds, each bound through the list's own adapter. */
    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound directly rather than through layout, so items off screen
            // are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(text(holder.itemView, R.id.courseName));
        }
        return out;
    }

    static View row(RecyclerView list, int position) {
        // After the scroll and a looper run, the row is laid out; before that,
        // findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    MainActivity home() {
        MainActivity main = app.main("alex.rivera@sandiego.edu", "alex-token-1001");
        // Waits until today's list has at least one row, so tests start from a loaded home screen.
        until("no sessions today", () -> ((RecyclerView) main.findViewById(R.id.upcomingList)).getAdapter().getItemCount() > 0);
        return main;
    }

    /** The system's part of startActivityForResult: hands a finished activity's result to the one that started it. */
    static void deliverResult(Activity caller, Activity finished) {
        // Only an activity that is finishing hands its result back.
        assertTrue(finished.isFinishing());
        // receiveResult gives the caller the result code and data that the finished activity set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static void pickInGrid(AdapterView<?> grid, String name) {
        // Only the children attached at the moment are searched, and the child index is passed as
        // the item position.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                grid.performItemClick(grid.getChildAt(i), i, 0);
                return;
            }
        }
        throw new AssertionError(name + " not in " + texts(grid));
    }

    /** Opens the session at position of the all-sessions list (sorted by day and time). */
    EventScheduleDetailActivity openFromList(int position) {
        MainActivity main = home();
        click(main.findViewById(R.id.listBtn));
        WebinarsListActivity list = app.reach(WebinarsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.webinarsList);
        // All six sessions must be listed before any row is picked.
        until("list empty", () -> rows.getAdapter().getItemCount() == 6);
        click(row(rows, position).findViewById(R.id.root));
        return detail();
    }

    EventScheduleDetailActivity detail() {
        EventScheduleDetailActivity detail = app.reach(EventScheduleDetailActivity.class);
        // At least one answer with code 36 must have arrived.
        until("no detail", () -> count(36) > 0);
        return detail;
    }

    AgendaTabFragment tab(FragmentActivity main, int type) {
        // The child fragments of mAgendaFragment are searched for the tab whose type argument
        // matches.
        for (Fragment f : ((MainActivity) main).mAgendaFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof AgendaTabFragment && f.getArguments().getInt("type") == type) return (AgendaTabFragment) f;
        }
        throw new AssertionError("no agenda tab " + type);
    }

    static RecyclerView tabList(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerViewNotis);
    }
}
