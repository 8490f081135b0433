package events.momento.usd.ui.activities;

import android.os.Bundle;

import events.momento.usd.R;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.fragments.VerifyEmailFragment;

/**
 * Sign-in screen. VerifyEmailFragment asks for the e-mail in the container view and adds
 * VerifyEmailPinFragment on top of it for the code, which opens SplashActivity once verified.
 */
public class EmailVerificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);

        if (savedInstanceState == null) {
            changeFragment(VerifyEmailFragment.getNewInstance(), R.id.container);
        }
    }
}
