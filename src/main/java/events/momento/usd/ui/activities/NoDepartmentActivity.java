package events.momento.usd.ui.activities;

import android.os.Bundle;

import events.momento.usd.R;
import events.momento.usd.ui.activities.base.BaseActivity;

/**
 * Opened by the splash screen when the student belongs to no department. It only says so.
 */
public class NoDepartmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_department);
    }
}
