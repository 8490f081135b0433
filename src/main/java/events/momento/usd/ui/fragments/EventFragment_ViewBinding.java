/*
 * Connects EventFragment's view fields to the views of an inflated layout and later releases them.
 * The constructor looks up each field's view by resource id inside source, checks its type where
 * the field is not a plain View, and assigns it to the target. unbind drops the target and nulls
 * the same thirteen fields, so the fragment holds no views after teardown. unbind may be called
 * only once per binding.
 */
package events.momento.usd.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;
import events.momento.usd.ui.views.NotifyingScrollView;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    // viewDot is a plain View, so only its presence is required and no type check is made; the
    // string names the field in ButterKnife's error when the view is absent.
    target.viewDot = Utils.findRequiredView(source, R.id.vDot, "field 'viewDot'");
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.headerimg, "field 'headerImg'", ImageView.class);
    target.backimg = Utils.findRequiredViewAsType(source, R.id.backimg, "field 'backimg'", LinearLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", RelativeLayout.class);
    target.notifyingScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'notifyingScrollView'", NotifyingScrollView.class);
    target.tvEventMonth = Utils.findRequiredViewAsType(source, R.id.tvEventMonth, "field 'tvEventMonth'", TextView.class);
    target.tvEventDay = Utils.findRequiredViewAsType(source, R.id.tvEventDay, "field 'tvEventDay'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'tvSubtitle'", TextView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'tvEventTime'", TextView.class);
    target.tvEventLocation = Utils.findRequiredViewAsType(source, R.id.tvEventLocation, "field 'tvEventLocation'", TextView.class);
    target.tvEventMessage = Utils.findRequiredViewAsType(source, R.id.tvEventMessage, "field 'tvEventMessage'", TextView.class);
    target.descriptionLy = Utils.findRequiredViewAsType(source, R.id.descriptionLy, "field 'descriptionLy'", LinearLayout.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'tvEventName'", TextView.class);
  }

  @Override
  public void unbind() {
    EventFragment target = this.target;
    // Because target is cleared first, a second unbind call fails with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDot = null;
    target.headerImg = null;
    target.backimg = null;
    target.mActionBar = null;
    target.notifyingScrollView = null;
    target.tvEventMonth = null;
    target.tvEventDay = null;
    target.tvSubtitle = null;
    target.tvEventTime = null;
    target.tvEventLocation = null;
    target.tvEventMessage = null;
    target.descriptionLy = null;
    target.tvEventName = null;
  }
}
