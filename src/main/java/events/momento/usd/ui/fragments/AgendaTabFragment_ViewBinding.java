/*
 * The generated binder for AgendaTabFragment: the constructor looks up the list, the swipe-refresh
 * layout and the empty-state text by id and assigns them to the fragment's fields. unbind nulls
 * those fields and throws if it is called a second time.
 */
package events.momento.usd.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class AgendaTabFragment_ViewBinding implements Unbinder {
  private AgendaTabFragment target;

  public AgendaTabFragment_ViewBinding(AgendaTabFragment target, View source) {
    this.target = target;

    // The layout id differs from the field name; the quoted string is used only in the error
    // raised when the view is missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotis, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AgendaTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.emptyText = null;
  }
}
