/*
 * Fills the thirteen view fields of a NotificationItemViewHolder from its row view and clears them
 * on unbind. Every id must exist in the inflated layout with the declared type, or construction
 * throws; unbind resets exactly the fields the constructor set, in the same order, and works once
 * per binding.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import events.momento.usd.R;

public class NotificationItemViewHolder_ViewBinding implements Unbinder {
  private NotificationItemViewHolder target;

  public NotificationItemViewHolder_ViewBinding(NotificationItemViewHolder target, View source) {
    this.target = target;

    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", LinearLayout.class);
    // tvDate is bound to id txDate; the quoted field name only appears in the exception thrown if
    // that view is missing.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.txDate, "field 'tvDate'", TextView.class);
    target.tvNotificationMessage = Utils.findRequiredViewAsType(source, R.id.tvNotificationMessage, "field 'tvNotificationMessage'", TextView.class);
    // The user image must be a CircleImageView, so a plain ImageView under this id fails the type
    // check.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.lyType = Utils.findRequiredViewAsType(source, R.id.lyType, "field 'lyType'", RelativeLayout.class);
    target.expandView = Utils.findRequiredViewAsType(source, R.id.expandView, "field 'expandView'", LinearLayout.class);
    target.staticView = Utils.findRequiredViewAsType(source, R.id.staticView, "field 'staticView'", RelativeLayout.class);
    target.answersView = Utils.findRequiredViewAsType(source, R.id.answersView, "field 'answersView'", LinearLayout.class);
    target.viewAnswered = Utils.findRequiredViewAsType(source, R.id.viewAnswered, "field 'viewAnswered'", RelativeLayout.class);
    target.tvTitleAnswered = Utils.findRequiredViewAsType(source, R.id.tvTitleAnswered, "field 'tvTitleAnswered'", TextView.class);
    target.tvAnswered = Utils.findRequiredViewAsType(source, R.id.tvAnswered, "field 'tvAnswered'", TextView.class);
    target.tvCoupleMessage = Utils.findRequiredViewAsType(source, R.id.tvCoupleMessage, "field 'tvCoupleMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationItemViewHolder target = this.target;
    // A second call throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mainView = null;
    target.tvDate = null;
    target.tvNotificationMessage = null;
    target.userImage = null;
    target.imgType = null;
    target.lyType = null;
    target.expandView = null;
    target.staticView = null;
    target.answersView = null;
    target.viewAnswered = null;
    target.tvTitleAnswered = null;
    target.tvAnswered = null;
    target.tvCoupleMessage = null;
  }
}
