/*
 * Wires ScheduleActivity's action_button1 to onClickedBack through a debouncing listener, and
 * removes the listener again in unbind; no fields are bound. The one-argument constructor searches
 * the activity window's decor view.
 */
package events.momento.usd.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  private View viewActionButton1;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no action_button1, with a message naming onClickedBack.
    view = Utils.findRequiredView(source, R.id.action_button1, "method 'onClickedBack'");
    viewActionButton1 = view;
    // Rapid repeated clicks are ignored, so a double tap calls onClickedBack once.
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
    ScheduleActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener releases its reference to the activity.
    viewActionButton1.setOnClickListener(null);
    viewActionButton1 = null;
  }
}
