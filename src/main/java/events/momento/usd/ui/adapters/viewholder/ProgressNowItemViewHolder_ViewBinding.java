/*
 * Binds the nested list and the progress view of a ProgressNowItemViewHolder and releases them on
 * unbind.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.white.progressview.HorizontalProgressView;

import events.momento.usd.R;

public class ProgressNowItemViewHolder_ViewBinding implements Unbinder {
  private ProgressNowItemViewHolder target;

  public ProgressNowItemViewHolder_ViewBinding(ProgressNowItemViewHolder target, View source) {
    this.target = target;

    // Both ids are required: a missing view, or one of another type, throws IllegalStateException
    // with the quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.card_progress = Utils.findRequiredViewAsType(source, R.id.card_progress, "field 'card_progress'", HorizontalProgressView.class);
  }

  @Override
  public void unbind() {
    ProgressNowItemViewHolder target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.card_progress = null;
  }
}
