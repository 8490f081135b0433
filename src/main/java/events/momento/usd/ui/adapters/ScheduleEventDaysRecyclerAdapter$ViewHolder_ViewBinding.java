/*
 * Connects a ScheduleEventDaysRecyclerAdapter.ViewHolder to its inflated row, assigning the main
 * container, the month and day labels and the selection marker by id, and clears those fields
 * again on unbind.
 */
package events.momento.usd.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class ScheduleEventDaysRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleEventDaysRecyclerAdapter.ViewHolder target;

  public ScheduleEventDaysRecyclerAdapter$ViewHolder_ViewBinding(ScheduleEventDaysRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or, for the typed lookups, if the view
    // has another class.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvEventMonth, "field 'tvMonth'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvEventDay, "field 'tvDay'", TextView.class);
    target.lySelected = Utils.findRequiredView(source, R.id.lyEventselected, "field 'lySelected'");
  }

  @Override
  public void unbind() {
    ScheduleEventDaysRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.lySelected = null;
  }
}
