/*
 * Connects UserProfileActivity's About and schedule views to its fields on top of the base profile
 * bindings. The super constructor binds the inherited views first, and this class then adds four
 * more. unbind clears these fields before handing over to the superclass unbind for the inherited
 * ones.
 */
package events.momento.usd.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import events.momento.usd.R;
import events.momento.usd.ui.activities.profile.UserProfileBaseActivity_ViewBinding;
import events.momento.usd.ui.views.FixHeightListView;

public class UserProfileActivity_ViewBinding extends UserProfileBaseActivity_ViewBinding {
  private UserProfileActivity target;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Binds against the whole window view tree of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    // The inherited fields are bound before the subclass-specific ones.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.lyAbout = Utils.findRequiredViewAsType(source, R.id.lyAbout, "field 'lyAbout'", LinearLayout.class);
    target.lySpeakers = Utils.findRequiredViewAsType(source, R.id.lySpeakers, "field 'lySpeakers'", LinearLayout.class);
    target.speakersList = Utils.findRequiredViewAsType(source, R.id.speakerslist, "field 'speakersList'", FixHeightListView.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // Prevents a double unbind; this class keeps its own target reference separate from the
    // superclass one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbout = null;
    target.lyAbout = null;
    target.lySpeakers = null;
    target.speakersList = null;

    // Called last, so the superclass clears the inherited fields after this class's fields are
    // released.
    super.unbind();
  }
}
