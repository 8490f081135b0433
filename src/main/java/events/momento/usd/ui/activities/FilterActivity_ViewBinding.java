/*
 * Finds FilterActivity's two grids by resource id and stores them in its fields, then routes two
 * action buttons to onClickApply and onClickBack. Lookups throw if a view is missing or has the
 * wrong type. unbind clears the fields and listeners, and a second call throws.
 */
package events.momento.usd.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;
import events.momento.usd.ui.views.FixHeightGridView;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View view2131361823;

  private View view2131361821;

  /**
   * Searches the window's decor view, so the activity's content must already be set.
   */
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.gridViewTypes = Utils.findRequiredViewAsType(source, R.id.gv_types, "field 'gridViewTypes'", FixHeightGridView.class);
    target.gridViewTracks = Utils.findRequiredViewAsType(source, R.id.gv_tracks, "field 'gridViewTracks'", FixHeightGridView.class);
    // The action buttons have no fields on the activity, so the numbered fields are the only
    // references kept for unbind.
    view = Utils.findRequiredView(source, R.id.action_button2, "method 'onClickApply'");
    view2131361823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button1, "method 'onClickBack'");
    view2131361821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the guard above.
    this.target = null;

    target.gridViewTypes = null;
    target.gridViewTracks = null;

    // The listeners capture target, so detaching them keeps the views from holding the finished
    // activity.
    view2131361823.setOnClickListener(null);
    view2131361823 = null;
    view2131361821.setOnClickListener(null);
    view2131361821 = null;
  }
}
