/*
 * Connects a PicViewHolder to its layout by looking up the view with id img as an ImageView and
 * storing it in the holder's img field. unbind clears that field and may run only once; a second
 * call throws.
 */
package events.momento.usd.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class TimeLinePicsRecyclerAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private TimeLinePicsRecyclerAdapter.PicViewHolder target;

  public TimeLinePicsRecyclerAdapter$PicViewHolder_ViewBinding(TimeLinePicsRecyclerAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimeLinePicsRecyclerAdapter.PicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
