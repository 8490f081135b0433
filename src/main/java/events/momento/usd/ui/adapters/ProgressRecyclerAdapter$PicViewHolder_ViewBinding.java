/*
 * Binds the four views of a progress row from a root view into a PicViewHolder's fields, and
 * clears those fields again on unbind.
 */
package events.momento.usd.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class ProgressRecyclerAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private ProgressRecyclerAdapter.PicViewHolder target;

  @UiThread
  public ProgressRecyclerAdapter$PicViewHolder_ViewBinding(ProgressRecyclerAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted name
    // labels the field in that error.
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressRecyclerAdapter.PicViewHolder target = this.target;
    // A second unbind is rejected. The target reference is dropped before its fields are nulled,
    // so the holder no longer keeps the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.img = null;
    target.title = null;
    target.subtitle = null;
  }
}
