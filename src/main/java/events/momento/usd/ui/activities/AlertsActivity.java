package events.momento.usd.ui.activities;

import android.os.Bundle;

import events.momento.usd.R;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.fragments.NotificationsFragment;

/**
 * Alerts inbox opened from the bell on the main screen. The list itself is NotificationsFragment
 * in the container view; its layout carries the bar, and the fragment binds that bar's Back
 * (action_button1) to onClickBack here.
 */
public class AlertsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);

        // After a recreation the fragment manager has already restored the list.
        if (savedInstanceState == null) {
            changeFragment(NotificationsFragment.getNewInstance(), R.id.container);
        }
    }

    void onClickBack() {
        finish();
    }
}
