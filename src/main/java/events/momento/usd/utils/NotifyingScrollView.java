package events.momento.usd.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same view as events.momento.usd.ui.views.NotifyingScrollView, under the name that
 * EventScheduleDetailActivity and its layout use.
 */
public class NotifyingScrollView extends events.momento.usd.ui.views.NotifyingScrollView {

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
