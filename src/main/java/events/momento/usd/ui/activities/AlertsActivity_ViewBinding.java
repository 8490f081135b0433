/*
 * Connects AlertsActivity's back control to its handler. The constructor finds the view with id
 * action_button1 and gives it a debouncing click listener that calls onClickBack, and unbind
 * removes that listener. Binding must come after the activity's content view exists, and unbind
 * may run only once.
 */
package events.momento.usd.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class AlertsActivity_ViewBinding implements Unbinder {

    private AlertsActivity target;

    private View view7f0a001d;

    public AlertsActivity_ViewBinding(AlertsActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AlertsActivity_ViewBinding(final AlertsActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming onClickBack when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.action_button1, "method 'onClickBack'");
        view7f0a001d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Dropping the listener releases the anonymous class's hold on the activity.
        view7f0a001d.setOnClickListener(null);
        view7f0a001d = null;
    }
}
