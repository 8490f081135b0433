/*
 * Fills the view fields of a ViewHolderEvents from a row view and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type; unbind nulls
 * the same fields so the holder no longer references those views, and it may run only once per
 * binding.
 */
package events.momento.usd.ui.adapters;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

import events.momento.usd.R;

public class ViewHolderEvents_ViewBinding implements Unbinder {
  private ViewHolderEvents target;

  public ViewHolderEvents_ViewBinding(ViewHolderEvents target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // the layout or the view has another type, so a layout lacking any of these ids fails at bind
    // time.
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.webinar_name, "field 'tvEventName'", TextView.class);
    target.tvEventSubtitle = Utils.findRequiredViewAsType(source, R.id.event_subtitle, "field 'tvEventSubtitle'", TextView.class);
    target.tvEventMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvEventMonth'", TextView.class);
    target.tvEventDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvEventDay'", TextView.class);
    target.tvEventDescr = Utils.findRequiredViewAsType(source, R.id.tvEventDescr, "field 'tvEventDescr'", TextView.class);
    target.lyDescription = Utils.findRequiredViewAsType(source, R.id.descriptionLy, "field 'lyDescription'", LinearLayout.class);
    target.imvUser1 = Utils.findRequiredViewAsType(source, R.id.imvUser1, "field 'imvUser1'", CircleImageView.class);
    target.imvUser2 = Utils.findRequiredViewAsType(source, R.id.imvUser2, "field 'imvUser2'", CircleImageView.class);
    target.imvUser3 = Utils.findRequiredViewAsType(source, R.id.imvUser3, "field 'imvUser3'", CircleImageView.class);
    target.lyUserPlus = Utils.findRequiredViewAsType(source, R.id.lyUserPlus, "field 'lyUserPlus'", RelativeLayout.class);
    target.txtUserPlus = Utils.findRequiredViewAsType(source, R.id.txtUserPlus, "field 'txtUserPlus'", TextView.class);
    target.txtSpots = Utils.findRequiredViewAsType(source, R.id.spots, "field 'txtSpots'", TextView.class);
    target.goToMapBtn = Utils.findRequiredViewAsType(source, R.id.goToMap, "field 'goToMapBtn'", FloatingActionButton.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    ViewHolderEvents target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mapCurrent is left alone here; only the fields the constructor assigned are reset.
    target.tvEventName = null;
    target.tvEventSubtitle = null;
    target.tvEventMonth = null;
    target.tvEventDay = null;
    target.tvEventDescr = null;
    target.lyDescription = null;
    target.imvUser1 = null;
    target.imvUser2 = null;
    target.imvUser3 = null;
    target.lyUserPlus = null;
    target.txtUserPlus = null;
    target.txtSpots = null;
    target.goToMapBtn = null;
    target.mapView = null;
  }
}
