/*
 * Connects WebinarsListActivity's layout views to its fields and click handlers. The constructor
 * looks up each view by id, failing if one is missing. It wires the back and see-all buttons to
 * onClickBack and onClickSeeAllBtn through debouncing listeners. unbind reverses all of this and
 * may run only once.
 */
package events.momento.usd.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class WebinarsListActivity_ViewBinding implements Unbinder {

    private WebinarsListActivity target;

    private View backButtonView;
    private View seeAllBtnView;

    public WebinarsListActivity_ViewBinding(WebinarsListActivity activity) {
        // With only an activity given, views are looked up from the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public WebinarsListActivity_ViewBinding(final WebinarsListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.webinarsList, "field 'recyclerList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBar'", TextView.class);
        target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);

        backButtonView = Utils.findRequiredView(source, R.id.backButton, "method 'onClickBack'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // been handled, so a double tap does not run the handler twice.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickBack();
            }
        });
        seeAllBtnView = Utils.findRequiredView(source, R.id.seeAllBtn, "method 'onClickSeeAllBtn'");
        seeAllBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClickSeeAllBtn();
            }
        });
    }

    @Override
    public void unbind() {
        WebinarsListActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerList = null;
        target.progressBar = null;
        target.emptyText = null;
        target.titleBar = null;
        target.categoryList = null;

        // Listeners are removed before the views are dropped, so the buttons no longer reference
        // the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        seeAllBtnView.setOnClickListener(null);
        seeAllBtnView = null;
    }
}
