/*
 * Binds NotificationsActivity's view fields to views found by id in a source view, and wires the
 * back button to onClickedBack. unbind clears all of them again. The one-argument constructor uses
 * the activity window's decor view as the source. The Utils.findRequired* lookups fail with a
 * message naming the field or method when an id is missing or has the wrong type.
 */
package events.momento.usd.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewActionButton1;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.imgEmptyViewImg = Utils.findRequiredViewAsType(source, R.id.imgEmptyViewImg, "field 'imgEmptyViewImg'", ImageView.class);
    target.messageEmptyViewTxt = Utils.findRequiredViewAsType(source, R.id.messageEmptyViewTxt, "field 'messageEmptyViewTxt'", TextView.class);
    target.recyclerViewNotis = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotis, "field 'recyclerViewNotis'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.action_button1, "method 'onClickedBack'");
    viewActionButton1 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap calls
    // onClickedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.emptyView = null;
    target.imgEmptyViewImg = null;
    target.messageEmptyViewTxt = null;
    target.recyclerViewNotis = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops its reference to the activity.
    viewActionButton1.setOnClickListener(null);
    viewActionButton1 = null;
  }
}
