/*
 * Fills and clears the three view fields of the file picker row holder. The constructor looks up
 * each view by id in the row view, and unbind sets the fields back to null, which can happen only
 * once per binding.
 */
package events.momento.usd.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class FilePickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilePickerAdapter.ViewHolder target;

  @UiThread
  public FilePickerAdapter$ViewHolder_ViewBinding(FilePickerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type; the cardView view must be a
    // LinearLayout.
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePickerAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIcon = null;
    target.tvTitle = null;
    target.cardView = null;
  }
}
