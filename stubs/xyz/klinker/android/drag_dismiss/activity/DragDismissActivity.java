// Stand-in for the drag-dismiss-activity library (not served here): an activity whose content follows a downward drag and closes when dragged far enough.
package xyz.klinker.android.drag_dismiss.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class DragDismissActivity extends AppCompatActivity {

    /** Builds the screen's content; it is placed in a container that handles the drag. */
    protected abstract View onCreateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the content goes straight into a plain frame that only follows a downward drag; the
        // library's activity also places it under a toolbar inside a scrolling container.
        DragFrame container = new DragFrame(this);
        container.addView(onCreateContent(getLayoutInflater(), container, savedInstanceState));
        setContentView(container);
    }

    /** Takes over a downward drag unless the view under the finger can still scroll up; past a quarter of its height the activity finishes. */
    private class DragFrame extends FrameLayout {
        private final int touchSlop;
        private float downX;
        private float downY;

        DragFrame(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                return false;
            }
            float dy = event.getY() - downY;
            return event.getActionMasked() == MotionEvent.ACTION_MOVE && dy > touchSlop
                    && dy > Math.abs(event.getX() - downX) && !canScrollUp(this, downX, downY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            View content = getChildAt(0);
            float dy = Math.max(0, event.getY() - downY);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationY(dy);
                    break;
                case MotionEvent.ACTION_UP:
                    if (dy > getHeight() / 4f) {
                        finish();
                    } else {
                        content.animate().translationY(0);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    content.animate().translationY(0);
                    break;
            }
            return true;
        }

        private boolean canScrollUp(ViewGroup group, float x, float y) {
            float px = x + group.getScrollX();
            float py = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE || px < child.getLeft() || px >= child.getRight()
                        || py < child.getTop() || py >= child.getBottom()) {
                    continue;
                }
                if (child.canScrollVertically(-1)) {
                    return true;
                }
                if (child instanceof ViewGroup
                        && canScrollUp((ViewGroup) child, px - child.getLeft(), py - child.getTop())) {
                    return true;
                }
            }
            return false;
        }
    }
}
