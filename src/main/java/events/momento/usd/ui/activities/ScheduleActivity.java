package events.momento.usd.ui.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.fragments.ScheduleFragment;

/**
 * The day schedule on its own screen, opened from the menu's filter list. The schedule is
 * ScheduleFragment in the container view.
 */
public class ScheduleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            changeFragment(ScheduleFragment.getNewInstance(), R.id.container);
        }
    }

    void onClickedBack() {
        finish();
    }
}
