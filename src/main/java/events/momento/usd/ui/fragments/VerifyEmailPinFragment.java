/*
 * Handles the second step of email verification: the user enters a five-character pin for the
 * email passed in the arguments. Input comes only through a custom KeyboardView. When the fifth
 * character arrives, the pin, the email and the Firebase instance token are sent to
 * NetworkController. The reply comes back as an event-bus message; on success it saves the email,
 * the returned student token and a logged-in flag, then launches SplashActivity. While its view
 * exists, the pin screen is marked open in shared preferences, and the back button clears that
 * mark.
 */
package events.momento.usd.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.firebase.iid.FirebaseInstanceId;

import events.momento.usd.R;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.VerifyCode;
import events.momento.usd.network.responsebeans.RespDataVerifyCode;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.ui.activities.SplashActivity;
import events.momento.usd.ui.views.KeyboardView;
import events.momento.usd.utils.AlertUtils;

import org.greenrobot.eventbus.Subscribe;

public class VerifyEmailPinFragment extends BaseFragment implements View.OnTouchListener {

    protected KeyboardView keyboardView;
    protected PinEntryEditText pinEntryEditText;
    protected TextView tvVerificationMessage;

    /**
     * Replaced in onCreate by the value from the arguments; the empty default holds only before
     * then.
     */
    private String email = "";

    // ---------------- INIT -----------------------
    public static VerifyEmailPinFragment getNewInstance(String email) {
        VerifyEmailPinFragment fragment = new VerifyEmailPinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        fragment.setArguments(bundle);
        return fragment;
    }


    // ---------------- OVERRIDES -------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by getNewInstance; a fragment built any other way has none for
        // this call to read.
        email = getArguments().getString("email");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_email_pin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setPinViews();
        // Persisted so that a later visit to VerifyEmailFragment reopens this step with the same
        // email.
        AppSharedPreferences.getInstance(getContext()).setPinValidateScreen(true);
        AppSharedPreferences.getInstance(getContext()).setEmailVerified(email);
    }


    @Override
    public void setTag() {

    }

    private void setPinViews() {
        keyboardView.setInputListener(new KeyboardView.InputListener() {
            @Override
            public void onStringChanged(String input) {
                // The keyboard reports its whole current input each time, so the pin field's text
                // is replaced rather than appended to.
                pinEntryEditText.setText(input);
            }
        });

        pinEntryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when the text reaches exactly five characters, for example on the fifth
                // key press; deleting to four and typing again sends a new request.
                if (s.length() == 5) {
                    requestCodeVerification();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Together with onTouch returning true, this keeps the system keyboard and cursor from
        // being used, so pinEntryEditText changes only through the listener above.
        pinEntryEditText.setOnTouchListener(this);
    }


    // ---------------- CLICKED IDS ----------------


    protected void onClickedBack() {
        // Cleared before popping, so VerifyEmailFragment does not immediately reopen this step.
        AppSharedPreferences.getInstance(getContext()).setPinValidateScreen(false);
        getFragmentManager().popBackStackImmediate();
    }

    // Consumes touches on the pin field so input comes only from the custom keyboard
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }



    // ------------- SERVER INTEGRATIONS --------------


    //method for 5 digit pin verification
    private void requestCodeVerification() {
        // The dialog stays up until onSuccess receives the VERIFY_CODE reply.
        showProgressDialog(R.string.please_wait);
        VerifyCode verifyCode = new VerifyCode();
        verifyCode.code = pinEntryEditText.getText().toString();
        verifyCode.fbToken = FirebaseInstanceId.getInstance().getToken();
        verifyCode.email = email;

        NetworkController.getInstance().verifyCode(getContext(), verifyCode);
    }

    @Subscribe
    public void onSuccess(EventBusData data) {
        // Only VERIFY_CODE replies are handled; on success the extra data is cast to
        // RespDataVerifyCode to read the student token.
        if (data.getResponseCode() == EventBusKeys.VERIFY_CODE) {
            dismissProgress();
            if (data.isStatus()) {
                RespDataVerifyCode respDataVerifyCode = (RespDataVerifyCode) data.getExtraData();
                AppSharedPreferences.getInstance(getActivity()).saveUserEmail(email);
                AppSharedPreferences.getInstance(getActivity()).saveStudentToken(respDataVerifyCode.studentToken);
                // The email and token are saved before the logged-in flag is set, then the flow
                // leaves for SplashActivity.
                AppSharedPreferences.getInstance(getActivity()).setIsLoggedIn(true);
                launchActivity(SplashActivity.class, true);
            } else {
                AlertUtils.showToast(data.getMessage());
            }
        }
    }


}
