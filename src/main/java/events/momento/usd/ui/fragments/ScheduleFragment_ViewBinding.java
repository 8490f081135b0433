/*
 * Connects a ScheduleFragment to its inflated layout. The constructor looks up six views by
 * resource id and stores them in the fragment's fields. It then finds nine clickable views and
 * attaches debouncing listeners that forward each click to a matching no-argument method on the
 * fragment. Each clickable view is kept in its own field so that unbind can later detach its
 * listener. The constructor must run before the fragment touches those fields or handlers, and
 * unbind may be called only once, after which the fragment's view fields are null.
 */
package events.momento.usd.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that null is also how a repeated unbind is
     * detected.
     */
    private ScheduleFragment target;

    /**
     * Each of these View fields holds one click target, kept only so unbind can remove its
     * listener and drop the reference.
     */
    private View view2131361910;

    private View view2131362282;

    private View view2131362407;

    private View view2131362406;

    private View view2131362405;

    private View view2131362404;

    private View view2131362408;

    private View view2131362409;

    private View view2131362410;

    /**
     * Every view is searched for under source; the quoted text names the field or method so that a
     * missing or mistyped view can be reported against it.
     */
    public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each click target before it is copied into its own field.
        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.calendarList = Utils.findRequiredViewAsType(source, R.id.calendarList, "field 'calendarList'", RecyclerView.class);
        target.mSelectedDay = Utils.findRequiredViewAsType(source, R.id.selectedDay, "field 'mSelectedDay'", TextView.class);
        target.upcomingList = Utils.findRequiredViewAsType(source, R.id.upcomingList, "field 'upcomingList'", RecyclerView.class);
        target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterTextView'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.calendarBtn, "method 'onCalendarClicked'");
        view2131361910 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap calls onCalendarClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendarClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyFilter, "method 'onFilterClicked'");
        view2131362282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked();
            }
        });
        // The seven offset views map one to one onto handlers from onOffsetMinus3Clicked to
        // onOffsetPlus3Clicked; when adding or moving one, keep its id, field and handler paired,
        // both here and in unbind.
        view = Utils.findRequiredView(source, R.id.offset_minus3, "method 'onOffsetMinus3Clicked'");
        view2131362407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOffsetMinus3Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.offset_minus2, "method 'onOffsetMinus2Clicked'");
        view2131362406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOffsetMinus2Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.offset_minus1, "method 'onOffsetMinus1Clicked'");
        view2131362405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOffsetMinus1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.offset_0, "method 'onOffset0Clicked'");
        view2131362404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOffset0Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.offset_plus1, "method 'onOffsetPlus1Clicked'");
        view2131362408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOffsetPlus1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.offset_plus2, "method 'onOffsetPlus2Clicked'");
        view2131362409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOffsetPlus2Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.offset_plus3, "method 'onOffsetPlus3Clicked'");
        view2131362410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOffsetPlus3Clicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local and nulls the field before clearing, so that the null check
        // below catches any second call.
        ScheduleFragment target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first call already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the fragment's view fields so it holds no views from a layout that is being torn
        // down.
        target.progressBar = null;
        target.calendarList = null;
        target.mSelectedDay = null;
        target.upcomingList = null;
        target.filterTextView = null;
        target.emptyView = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep the fragment reachable through its view.
        view2131361910.setOnClickListener(null);
        view2131361910 = null;
        view2131362282.setOnClickListener(null);
        view2131362282 = null;
        view2131362407.setOnClickListener(null);
        view2131362407 = null;
        view2131362406.setOnClickListener(null);
        view2131362406 = null;
        view2131362405.setOnClickListener(null);
        view2131362405 = null;
        view2131362404.setOnClickListener(null);
        view2131362404 = null;
        view2131362408.setOnClickListener(null);
        view2131362408 = null;
        view2131362409.setOnClickListener(null);
        view2131362409 = null;
        view2131362410.setOnClickListener(null);
        view2131362410 = null;
    }
}
