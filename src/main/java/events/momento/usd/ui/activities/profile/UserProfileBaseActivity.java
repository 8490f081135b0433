/*
 * Fetches and displays a user's profile, and sends profile updates. onCreate reads the parcelable
 * "profile_params" from the intent extras and, when it is present, starts a profile request
 * through NetworkController behind a progress dialog. Responses come back as EventBusData to
 * onEvent, which dismisses the dialog. On success it stores the ProfileRespBean and renders the
 * name and photo, and on failure it shows an alert. requestUpdateProfileData follows the same
 * progress-then-event path and reports success with a toast; the bound views are protected so
 * subclasses can fill the rest.
 */
package events.momento.usd.ui.activities.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.OnClick;

import events.momento.usd.R;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.RequestProfileData;
import events.momento.usd.network.requestbeans.RequestUpdateProfile;
import events.momento.usd.network.responsebeans.ProfileRespBean;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.utils.AlertUtils;
import events.momento.usd.utils.CircleTransform;

import org.greenrobot.eventbus.Subscribe;

public class UserProfileBaseActivity extends BaseActivity {

    @BindView(R.id.imvUserPhoto)
    protected ImageView imvUserPhoto;
    @BindView(R.id.tvUserEmail)
    protected TextView tvUserEmail;
    @BindView(R.id.emailLy)
    protected LinearLayout emailLy;
    @BindView(R.id.tvUserName)
    protected TextView tvUserName;
    @BindView(R.id.actionButton)
    protected LinearLayout iBtnAction;
    /**
     * Stays null unless the launching intent carries "profile_params"; requestProfileData() sends
     * whatever this holds.
     */
    protected RequestProfileData requestProfileData;
    public ProfileRespBean profileRespBean;

    public void requestProfileData() {
        showProgressDialog(R.string.please_wait);
        NetworkController.getInstance().getProfileData(this, requestProfileData);
    }

    public void requestUpdateProfileData(RequestUpdateProfile requestBean) {
        showProgressDialog(R.string.please_wait);
        NetworkController.getInstance().updateProfileBean(this, requestBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            requestProfileData = b.getParcelable("profile_params");
            if (requestProfileData != null) {
                // An empty bean is put in place before the request so the field is non-null while
                // waiting; onEvent replaces it when GET_PROFILE succeeds.
                profileRespBean = new ProfileRespBean();
                requestProfileData();
            }
        }
    }

    @OnClick(R.id.iBtnBack)
    protected void onClickBack() {
        finish();
    }

    @Subscribe
    public void onEvent(EventBusData event) {
        // Events with any other response code are ignored here and leave an open progress dialog
        // showing.
        if (event.getResponseCode() == EventBusKeys.GET_PROFILE) {
            dismissProgress();
            if (event.isStatus()) {
                // For GET_PROFILE the extra data must be a ProfileRespBean, or this cast throws
                // ClassCastException.
                profileRespBean = (ProfileRespBean) event.getExtraData();
                loadProfileData();
            } else {
                showAlertDialog(event.getMessage(), getString(R.string.ok));
            }
        } else if (event.getResponseCode() == EventBusKeys.UPDATE_PROFILE) {
            dismissProgress();
            if (event.isStatus()) {
                AlertUtils.showToast(event.getMessage());
            } else {
                showAlertDialog(event.getMessage(), getString(R.string.ok));
            }
        }
    }

    /**
     * Does nothing when no bean is loaded. Otherwise attendee must be non-null. A null name leaves
     * tvUserName in its layout state, while the photo is loaded either way.
     */
    protected void loadProfileData() {
        if (profileRespBean == null)
            return;
        else if (profileRespBean.attendee.name != null) {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(profileRespBean.attendee.name);
        }
        loadUserImage();
    }

    protected void loadUserImage() {
        String userUrl = profileRespBean.attendee.image;
        // A missing image URL shows the default drawable directly. A URL uses the same drawable as
        // placeholder while loading and on error, and both branches crop it with CircleTransform
        // so the slot looks the same.
        if (userUrl == null) {
            Picasso.with(this)
                    .load(R.drawable.ic_user_r)
                    .transform(new CircleTransform())
                    .into(imvUserPhoto);
        } else {
            Picasso.with(this)
                    .load(userUrl)
                    .placeholder(R.drawable.ic_user_r)
                    .error(R.drawable.ic_user_r)
                    .transform(new CircleTransform())
                    .into(imvUserPhoto);
        }
    }
}
