/*
 * Sets the header holder's tvDate from its row view and clears it again on unbind.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class NotificationHeaderItemViewHolder_ViewBinding implements Unbinder {
  private NotificationHeaderItemViewHolder target;

  public NotificationHeaderItemViewHolder_ViewBinding(NotificationHeaderItemViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming field tvDate if the layout has no TextView with this id.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationHeaderItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
