/*
 * Adds the actionButton field to the base profile binding. The constructor lets the superclass
 * bind its own views first and then finds actionButton. unbind clears actionButton before handing
 * off to the superclass.
 */
package events.momento.usd.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import events.momento.usd.R;
import events.momento.usd.ui.activities.profile.UserProfileBaseActivity_ViewBinding;

public class ProfileActivityViewModeActivity_ViewBinding extends UserProfileBaseActivity_ViewBinding {
  private ProfileActivityViewModeActivity target;

  @UiThread
  public ProfileActivityViewModeActivity_ViewBinding(ProfileActivityViewModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivityViewModeActivity_ViewBinding(ProfileActivityViewModeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails with a message naming actionButton if the layout has no LinearLayout with that id.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileActivityViewModeActivity target = this.target;
    // A second unbind throws here, before the superclass is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;

    // The superclass then clears the fields that it bound.
    super.unbind();
  }
}
