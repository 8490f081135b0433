/*
 * Read-only profile screen built on UserProfileBaseActivity. It hides the action button, and when
 * the base class calls loadUserImage it fills in the photo and email from profileRespBean. A photo
 * URL is loaded centre-cropped; without one, one of two local drawables is chosen by the student
 * token of the profile request.
 */
package events.momento.usd.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import events.momento.usd.R;
import events.momento.usd.ui.activities.profile.UserProfileBaseActivity;

public class ProfileActivityViewModeActivity extends UserProfileBaseActivity {
    @BindView(R.id.actionButton)
    protected LinearLayout actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_view_mode);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.lightBlue));
        }
        // The action button is hidden on this screen.
        actionButton.setVisibility(View.GONE);
    }

    /**
     * Called by the base class once the profile has arrived. This screen shows the photo its own
     * way, and the e-mail with it.
     */
    @Override
    protected void loadUserImage() {
        loadInfo();
    }

    private void loadInfo() {
        // With no image URL, a local drawable is shown instead: ic_couple_r when the request's
        // student token equals "1", and ic_user_r otherwise.
        if (profileRespBean.attendee.image != null) {
            // centerCropTransform fills the photo view and crops whatever overflows.
            Glide.with(this).load(profileRespBean.attendee.image).apply(RequestOptions.centerCropTransform()).into(imvUserPhoto);

        } else {
            if (requestProfileData.studentToken.equals("1"))
                Glide.with(this).load(R.drawable.ic_couple_r).apply(RequestOptions.centerCropTransform()).into(imvUserPhoto);
            else
                Glide.with(this).load(R.drawable.ic_user_r).apply(RequestOptions.centerCropTransform()).into(imvUserPhoto);
        }

        tvUserEmail.setText(profileRespBean.attendee.email);
    }
}
