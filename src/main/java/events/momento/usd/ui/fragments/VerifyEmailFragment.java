/*
 * Lets a user enter an email address, checks it against an email pattern, and sends it as a
 * registration request through NetworkController. The reply arrives as an event-bus message in
 * onSuccess. When the response code is VERIFY_EMAIL and the status is true, a
 * VerifyEmailPinFragment for that email is added into R.id.container; when the status is false,
 * the server message is shown instead. If shared preferences mark the pin screen as open,
 * onViewCreated restores the saved email and goes straight to the pin step.
 */
package events.momento.usd.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;

import events.momento.usd.R;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.RegisterBean;
import events.momento.usd.network.responsebeans.RegisterResponseBean;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.ui.views.ButtonRoundedCorner;
import events.momento.usd.utils.RegexComparison;
import events.momento.usd.utils.UiUtils;

import org.greenrobot.eventbus.Subscribe;

public class VerifyEmailFragment extends BaseFragment {

    protected EditText edtEmail;
    protected TextView tvLabelEmail;
    protected ButtonRoundedCorner btnVerifyEmail;

    // ---------------- INIT ----------------
    public static VerifyEmailFragment getNewInstance() {
        return new VerifyEmailFragment();
    }

    // -------------- OVERRIDES ------------------------


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view fields stay null until this bind, so it must come before any use of
        // btnVerifyEmail or edtEmail; the returned Unbinder is kept in the inherited unbinder
        // field.
        unbinder = ButterKnife.bind(this, view);
        btnVerifyEmail.changeDrawableRadius(50);
        // VerifyEmailPinFragment sets this flag when its view is created and clears it on back, so
        // returning here during pin entry skips straight back to that step.
        if(AppSharedPreferences.getInstance(getContext()).isPinValidateScreen()){
            String email = AppSharedPreferences.getInstance(getContext()).getEmailVerified();
            edtEmail.setText(email);
            addFragment(VerifyEmailPinFragment.getNewInstance(email), R.id.container);
        }
    }

    @Override
    public void setTag() {

    }


    // --------------- CLICKED IDS ----------------


    protected void onClickVerifyBtn() {
        UiUtils.hideKeyboard(getActivity());
        // checkValidations puts its own error on the field; only a passing check clears that error
        // and sends the request.
        if (checkValidations()) {
            edtEmail.setError(null);
            requestEmailVerification();
        }
    }



    // -------------- VALIDATIONS --------------------


    private boolean checkValidations() {
        // Empty text fails the first test without the pattern ever being checked; any other text
        // must match isValidEmail.
        if (edtEmail.getText().toString().isEmpty() || !RegexComparison.isValidEmail(edtEmail.getText().toString())) {
            edtEmail.setError(getString(R.string.enter_valid_email));
            return false;
        }

        return true;
    }


    // -------------- SERVER INTEGRATIONS ----------------


    private void requestEmailVerification() {
        // While the request is in flight, the field and button are disabled and the label reads
        // verifying; onSuccess restores all three once the VERIFY_EMAIL reply arrives.
        edtEmail.setEnabled(false);
        btnVerifyEmail.setEnabled(false);
        btnVerifyEmail.setText(getResources().getString(R.string.verifying_));

        RegisterBean registerBean = new RegisterBean();
        registerBean.setEmail(edtEmail.getText().toString());
        FirebaseInstanceId.getInstance().getToken();

        NetworkController.getInstance().registerStudent(getContext(), registerBean);

    }




    /**
     * Events with any other response code are ignored, so replies meant for other screens do not
     * reset this form.
     */
    @Subscribe
    public void onSuccess(EventBusData<RegisterResponseBean> data) {
        if (data.getResponseCode() == EventBusKeys.VERIFY_EMAIL) {
            if (data.isStatus()) {
                // Reads the email from the field, which stayed disabled during the request, so it
                // matches what was sent.
                addFragment(VerifyEmailPinFragment.getNewInstance(edtEmail.getText().toString()), R.id.container);
            } else {
                showAlert(-1, data.getMessage(), getString(R.string.ok));
            }
            // Runs after both outcomes, so a failed attempt can be retried.
            edtEmail.setEnabled(true);
            btnVerifyEmail.setEnabled(true);
            btnVerifyEmail.setText(getResources().getString(R.string.verify_my_email));
        }
    }
}
