/*
 * A CoordinatorLayout behavior that hides a FloatingActionButton while content scrolls down and
 * shows it again when content scrolls up.
 */
package events.momento.usd.ui.utils;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class FloatingActionButtonScrollBehavior extends FloatingActionButton.Behavior {
    /**
     * This two-argument constructor is what lets a layout XML name the behavior so
     * CoordinatorLayout can create it.
     */
    public FloatingActionButtonScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting every vertical nested scroll makes onNestedScroll fire for it; other axes fall
        // back to the default decision.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Only the sign of the consumed scroll counts: for example, 12 hides the button, -8 shows
        // it, and 0 changes nothing.
        if (dyConsumed > 0) {
            // user scrolled down
            if (child.getVisibility() == View.VISIBLE) {
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        super.onHidden(fab);
                        // Once hidden, the button is marked INVISIBLE, the state the scroll-up
                        // branch tests with != VISIBLE.
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            }

        } else if (dyConsumed < 0) {
            // user scrolled up
            if (child.getVisibility() != View.VISIBLE) {
                child.show();
            }
        }
    }
}
