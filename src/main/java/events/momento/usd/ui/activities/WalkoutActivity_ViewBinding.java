/*
 * Connects WalkoutActivity's continue button to its field and its click handler. The constructor
 * finds the required button, casts it, keeps a reference to it and installs a debouncing listener
 * that calls onClickBtnContinue. unbind clears the field, detaches the listener and may be called
 * only once.
 */
package events.momento.usd.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class WalkoutActivity_ViewBinding implements Unbinder {
  private WalkoutActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener after the field is cleared.
   */
  private View view2131361891;

  @UiThread
  public WalkoutActivity_ViewBinding(WalkoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalkoutActivity_ViewBinding(final WalkoutActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the continue button id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClickBtnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    view2131361891 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap advances the tutorial by only
    // one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkoutActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;

    // Removing the listener stops the view from holding a reference to the activity after unbind.
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
  }
}
