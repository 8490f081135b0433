/*
 * Connects WebActivity's web view and title views to its fields and sends clicks on its first
 * action button to onClickBack. The constructor looks up each required view by id, keeps the
 * button view and installs a debouncing listener on it. unbind clears the fields and the listener,
 * and may be called only once.
 */
package events.momento.usd.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Holds the action button view so unbind can detach its listener; the button itself is not
   * stored on the activity.
   */
  private View view2131361821;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // The web view and title lookups throw if the id is missing or the view has another type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_button1, "method 'onClickBack'");
    view2131361821 = view;
    // Repeated taps in quick succession are debounced, so onClickBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.barTitle = null;

    // Detaching the listener releases its reference to the activity.
    view2131361821.setOnClickListener(null);
    view2131361821 = null;
  }
}
