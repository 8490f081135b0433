/*
 * The generated binder for AgendaFragment: the constructor looks up three required views in the
 * inflated layout and assigns them to the fragment's fields. unbind nulls those fields and may run
 * only once per binder.
 */
package events.momento.usd.ui.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class AgendaFragment_ViewBinding implements Unbinder {
  private AgendaFragment target;

  public AgendaFragment_ViewBinding(AgendaFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AgendaFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.progressBar = null;
  }
}
