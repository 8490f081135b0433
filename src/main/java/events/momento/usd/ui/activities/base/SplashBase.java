/*
 * Base for splash screens: a subclass calls runDelay once onCreate has run, and 700 ms later the
 * Handler created there calls the subclass's onDelayComplete on the same thread.
 */
package events.momento.usd.ui.activities.base;

import android.os.Bundle;
import android.os.Handler;

public abstract class SplashBase extends BaseActivity {

    private static final int TIME_DELAY = 700;

    Handler mHandler;
    private Class<?> activityClass;

    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            onDelayComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A delay still pending would run its step on the destroyed screen.
        mHandler.removeCallbacks(runnable);
    }

    protected void runDelay() {
        // Depends on onCreate having created mHandler; calling it earlier would find mHandler
        // null.
        mHandler.postDelayed(runnable, TIME_DELAY);
    }

    protected abstract void onDelayComplete();
}
