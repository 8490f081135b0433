/*
 * Connects NotificationsFragment's progress bar, notification list, swipe-refresh layout and
 * empty-state text to the views with matching ids in source, checking each view's type, and nulls
 * those four fields on unbind. The first unbind clears the target reference, so calling it again
 * throws rather than repeating the teardown.
 */
package events.momento.usd.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerViewNotis = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotis, "field 'recyclerViewNotis'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerViewNotis = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyText = null;
  }
}
