/*
 * Base screen with the same lifecycle and helpers as BaseActivity. It registers on the default
 * EventBus in onCreate and unregisters in onDestroy, which limits event delivery to the time in
 * between. It holds one single-button alert and one reusable progress dialog, and provides
 * activity launching, fragment add and replace, and keyboard hiding.
 */
package events.momento.usd.ui.activities.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sendbird.android.BaseMessage;

import events.momento.usd.R;
import events.momento.usd.ui.dialogs.SingleButtonAlert;
import events.momento.usd.ui.fragments.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragmentActivity extends AppCompatActivity implements
        SingleButtonAlert.AlertActionListener,
        DialogInterface.OnDismissListener {

    private SingleButtonAlert singleButtonAlert;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        EventBus.getDefault().register(this);
        // Every subclass starts with this status bar colour; a subclass can change it after
        // calling super.onCreate.
        getWindow().setStatusBarColor(getResources().getColor(R.color.bgLightColor));
    }

    @Override
    protected void onDestroy() {
        // A progress dialog still showing would outlive the window it belongs to.
        dismissProgress();
        super.onDestroy();
        // Matches the register call in onCreate, so a destroyed activity stops receiving bus
        // events.
        EventBus.getDefault().unregister(this);
    }

    public void launchActivity(Class<?> classname, boolean finish) {
        launchActivity(classname, null, finish);
    }

    public void launchActivity(Class<?> classname, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, classname);

        if(bundle != null) {
            // The target screen finds the bundle under the single extra key "bundle".
            intent.putExtra("bundle", bundle);
        }

        startActivity(intent);

        // The close happens after the launch, so the caller can replace itself with the new
        // screen.
        if(finish) {
            finish();
        }
    }

    //Hide keyboard
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void addFragment(BaseFragment newFragment, int containerID) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerID, newFragment);
        // Naming the back stack entry with the fragment tag lets Back remove this fragment and
        // lets the tag be used to pop to it.
        transaction.addToBackStack(newFragment.getFragmentTag());
        transaction.commit();
    }

    /**
     * Replaces without a back stack entry, so the previous fragment cannot be returned to with
     * Back.
     */
    public void changeFragment(BaseFragment newFragment, int containerID) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment
        transaction.replace(containerID, newFragment);

        // Commit the transaction
        transaction.commit();
    }

    public void showAlertDialog(String title, String msg) {
        dismissAlert();
        singleButtonAlert = SingleButtonAlert.newInstance(title, msg);
        singleButtonAlert.show(getSupportFragmentManager(), null);
        singleButtonAlert.setAlertActionListener(this);
    }

    public void showAlertDialog(int msgCode, String title, String msg) {
        // Any earlier alert is dismissed first, so only one shows at a time; msgCode goes to the
        // alert, which can report it through onActionDone(int).
        dismissAlert();
        singleButtonAlert = SingleButtonAlert.newInstance(msgCode, title, msg);
        singleButtonAlert.show(getSupportFragmentManager(), null);
        singleButtonAlert.setAlertActionListener(this);
    }

    @Override
    public void onActionDone() {

    }

    @Override
    public void onActionDone(int actionCode) {

    }

    protected void dismissAlert() {
        if(singleButtonAlert != null) {
            singleButtonAlert.dismiss();
        }
    }

    //Progress Dialog
    public void showProgressDialog(String msg) {
        if(mProgressDialog != null) {
            // A call made while the dialog is already up changes nothing, including the message.
            if(mProgressDialog.isShowing()) {
                return;
            }

            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
            mProgressDialog.setOnDismissListener(this);
        }else {
            // Built once and kept, with cancel disabled, so a Back press does not hide it.
            mProgressDialog = new ProgressDialog(BaseFragmentActivity.this, R.style.AlertDialogStyle);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    public void showProgressDialog(int msgCode) {
        showProgressDialog(getString(msgCode));
    }

    public void dismissProgress() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Subscribe
    public void onEvent(String event) {

    }

    @Subscribe
    public void onMessageReceived(BaseMessage message) {

    }

    @Override
    public void onDismiss(DialogInterface p1) {

    }
}
