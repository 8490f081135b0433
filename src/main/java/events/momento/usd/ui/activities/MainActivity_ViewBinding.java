/*
 * Looks up MainActivity's views by id, assigns its fields, and wires four click views to the
 * activity's handler methods through listeners that drop rapid repeat clicks. unbind clears those
 * fields and listeners, and calling it a second time throws.
 */
package events.momento.usd.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131362259;

  private View view2131361846;

  private View view2131362168;

  private View view2131362721;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the source, so it only works after setContentView has been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw with the quoted description if the id is
    // missing from the layout.
    target.mDotBell = Utils.findRequiredViewAsType(source, R.id.dot_bell, "field 'mDotBell'", ImageView.class);
    target.mProfileView = Utils.findRequiredViewAsType(source, R.id.imvUserPhoto, "field 'mProfileView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.listBtn, "field 'listBtn' and method 'onListbuttonClicked'");
    target.listBtn = Utils.castView(view, R.id.listBtn, "field 'listBtn'", RelativeLayout.class);
    view2131362259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListbuttonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alertBtn, "field 'alertBtn' and method 'onAlertsButtonClicked'");
    target.alertBtn = Utils.castView(view, R.id.alertBtn, "field 'alertBtn'", RelativeLayout.class);
    view2131361846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlertsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpBtn, "field 'helpBtn' and method 'onHelpButtonClicked'");
    target.helpBtn = Utils.castView(view, R.id.helpBtn, "field 'helpBtn'", RelativeLayout.class);
    view2131362168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpButtonClicked();
      }
    });
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screenTitle, "field 'screenTitle'", TextView.class);
    // This view is bound only for its click handler; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.userProfileBtn, "method 'onUserProfileClicked'");
    view2131362721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserProfileClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDotBell = null;
    target.mProfileView = null;
    target.listBtn = null;
    target.alertBtn = null;
    target.helpBtn = null;
    target.screenTitle = null;

    view2131362259.setOnClickListener(null);
    view2131362259 = null;
    view2131361846.setOnClickListener(null);
    view2131361846 = null;
    view2131362168.setOnClickListener(null);
    view2131362168 = null;
    view2131362721.setOnClickListener(null);
    view2131362721 = null;
  }
}
