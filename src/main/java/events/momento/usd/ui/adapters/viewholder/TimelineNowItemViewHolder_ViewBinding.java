/*
 * Does, for the timeline row holder, the lookups that its annotations declare. The constructor
 * assigns each of the five view fields from the given root view, and unbind sets them back to
 * null, which can happen only once per binding.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class TimelineNowItemViewHolder_ViewBinding implements Unbinder {
  private TimelineNowItemViewHolder target;

  @UiThread
  public TimelineNowItemViewHolder_ViewBinding(TimelineNowItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view has another type; the
    // quoted string names the field in that error.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.tittle = Utils.findRequiredViewAsType(source, R.id.webinar_name, "field 'tittle'", TextView.class);
    target.subtittle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'subtittle'", TextView.class);
    target.imvPost = Utils.findRequiredViewAsType(source, R.id.imvPost, "field 'imvPost'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineNowItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views once the binding is
    // released.
    target.userImage = null;
    target.tittle = null;
    target.subtittle = null;
    target.imvPost = null;
    target.message = null;
  }
}
