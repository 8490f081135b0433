/*
 * Base screen that registers each activity on the default EventBus in onCreate and unregisters it
 * in onDestroy. Subclass @Subscribe methods therefore receive events only between those two calls.
 * It keeps at most one single-button alert and one progress dialog per screen, reusing the
 * progress dialog between shows. It also offers helpers to start activities, add or replace
 * fragments and hide the keyboard.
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

public class BaseActivity extends AppCompatActivity implements
    SingleButtonAlert.AlertActionListener,
    DialogInterface.OnDismissListener {

    private SingleButtonAlert singleButtonAlert;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);

        EventBus.getDefault().register(this);
        // Applied to every subclass; a subclass can still set its own colour afterwards, as
        // WebinarsListActivity does in init.
        getWindow().setStatusBarColor(getResources().getColor(R.color.bgLightColor));
    }

    @Override
    protected void onDestroy() {
        // A progress dialog still showing would outlive the window it belongs to.
        dismissProgress();
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void launchActivity(Class<?> classname, boolean finish) {
        launchActivity(classname, null, finish);
    }

    public void launchActivity(Class<?> classname, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, classname);

        if(bundle != null) {
            // The bundle travels as one extra under the key "bundle", so the target must read it
            // back with that key.
            intent.putExtra("bundle", bundle);
        }

        startActivity(intent);

        // finish runs after startActivity, so the new screen has already been launched when this
        // one closes.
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
        // The transaction is named with the fragment's tag, so Back undoes this add and the tag
        // can be used to pop back to it.
        transaction.addToBackStack(newFragment.getFragmentTag());
        transaction.commit();
    }

    /**
     * Not added to the back stack, so Back does not bring back the replaced fragment.
     */
    public void changeFragment(BaseFragment newFragment, int containerID) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment
        transaction.replace(containerID, newFragment);

        // Commit the transaction
        transaction.commit();
    }

    public void showAlertDialog(String title, String msg) {
        // Dismissing first keeps at most one alert on screen; the new alert reports its button
        // press through onActionDone.
        dismissAlert();
        singleButtonAlert = SingleButtonAlert.newInstance(title, msg);
        singleButtonAlert.show(getSupportFragmentManager(), null);
        singleButtonAlert.setAlertActionListener(this);
    }

    public void showAlertDialog(int msgCode, String title, String msg) {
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
            // While the dialog is showing, the call returns and keeps the old message, so "Saving"
            // stays on screen when "Loading" is requested.
            if(mProgressDialog.isShowing()) {
                return;
            }

            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
            mProgressDialog.setOnDismissListener(this);
        }else {
            // Created on first use and not cancelable, so the user cannot close it with Back.
            mProgressDialog = new ProgressDialog(BaseActivity.this, R.style.AlertDialogStyle);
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
