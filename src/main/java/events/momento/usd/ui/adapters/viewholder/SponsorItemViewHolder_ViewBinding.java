/*
 * Assigns the four view fields of a SponsorItemViewHolder from its row view and nulls them on
 * unbind, which may run once.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class SponsorItemViewHolder_ViewBinding implements Unbinder {
  private SponsorItemViewHolder target;

  public SponsorItemViewHolder_ViewBinding(SponsorItemViewHolder target, View source) {
    this.target = target;

    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", LinearLayout.class);
    // tvName is looked up under id courseName; if no TextView has that id, the exception names
    // field tvName.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'tvName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
    // Any ImageView or subclass under id imvUser satisfies this lookup.
    target.imvUser = Utils.findRequiredViewAsType(source, R.id.imvUser, "field 'imvUser'", ImageView.class);
  }

  @Override
  public void unbind() {
    SponsorItemViewHolder target = this.target;
    // Throws if an earlier unbind has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.tvName = null;
    target.tvRole = null;
    target.imvUser = null;
  }
}
