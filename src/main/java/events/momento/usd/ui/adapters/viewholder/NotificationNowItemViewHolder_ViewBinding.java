/*
 * Sets and clears the one text field of a NotificationNowItemViewHolder.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class NotificationNowItemViewHolder_ViewBinding implements Unbinder {
  private NotificationNowItemViewHolder target;

  public NotificationNowItemViewHolder_ViewBinding(NotificationNowItemViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming tvCoupleMessage if the row layout lacks a TextView with
    // this id.
    target.tvCoupleMessage = Utils.findRequiredViewAsType(source, R.id.tvCoupleMessage, "field 'tvCoupleMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationNowItemViewHolder target = this.target;
    // Only one unbind is allowed per binding; the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoupleMessage = null;
  }
}
