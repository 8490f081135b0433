/*
 * Shows the splash screen while logging the stored student in, and then moves on to the main
 * screen, the email verification screen or the no-department screen. onCreate starts the login
 * request and a timed sequence of splash messages at the same time. onDelayComplete steps through
 * the messages using the state counter. onEvent handles the login response and stores the user's
 * departments in the session. The three flags are shared between the two paths, so whichever
 * finishes last, the animation or the successful login, opens MainActivity.
 */
package events.momento.usd.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.LoginBean;
import events.momento.usd.network.responsebeans.Department;
import events.momento.usd.network.responsebeans.LoginResponseBean;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.ui.activities.base.SplashBase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends SplashBase {

    /**
     * Set to true when the login request starts and cleared only by a successful response, so a
     * failed login never unblocks the final animation step.
     */
    private boolean isCallInProgress = false;
    /**
     * Set once the animation reaches its last step, so that a login response arriving later knows
     * it must open the next screen itself.
     */
    private boolean launchTimeCompleted = false;
    /**
     * Set whenever the user has been sent to the no-department screen, so that neither path opens
     * MainActivity afterwards.
     */
    private boolean isErrorOccurred = false;
    private long splashStartTime = 0;
    /**
     * Index of the current splash step: 0 to 3 change what is shown and 4 is the final step.
     */
    private int state = 0;

    LinearLayout textLayout;

    TextView otherText;

    ImageView logoImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate so that the recorded start covers the whole screen setup.
        splashStartTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        String userToken = AppSharedPreferences.getInstance(this).getStudentToken();
        String userEmail = AppSharedPreferences.getInstance(this).getUserEmail();
        // The login request starts before the delay sequence, so the network call runs while the
        // splash messages are on screen.
        loginStudent(userToken, userEmail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.usd_dark_color));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Starts the delay sequence; each completed delay lands in onDelayComplete with the
        // current state.
        runDelay();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onDelayComplete() {
        // Each of states 0 to 3 updates the view, advances state and calls runDelay again, so
        // there are four delays before state 4 is reached; for example state 3 hides the text
        // block, shows the logo and moves to 4.
        switch (state) {
            case 0:
                otherText.setText(R.string.splash_msg2);
                state++;
                runDelay();
                break;
            case 1:
                otherText.setText(R.string.splash_msg3);
                state++;
                runDelay();
                break;
            case 2:
                otherText.setText(R.string.splash_msg4);
                state++;
                runDelay();
                break;
            case 3:
                textLayout.setVisibility(View.INVISIBLE);
                logoImage.setVisibility(View.VISIBLE);
                state++;
                runDelay();
                break;
            case 4:
                // Opens the next screen now only if the login has already succeeded; otherwise a
                // successful response opens it later in onEvent.
                if (!isCallInProgress &&  !isErrorOccurred) {
                    openNextActivity();
                }
                // Set even when navigation is skipped, so that onEvent's check on this flag works.
                launchTimeCompleted = true;
                break;

        }

    }

    private void openNextActivity() {

        if (!isErrorOccurred) {
            // Extras come from the current intent, which onNewIntent keeps up to date, so they are
            // passed on to MainActivity.
            Bundle extra = getIntent().getExtras();
            launchActivity(MainActivity.class, extra, true);
        }
    }

    /**
     * Login Student
     */
    private void loginStudent(String token, String email) {
        // Marks the request as pending before it is sent, so an early end of the animation waits
        // for the response instead of navigating.
        isCallInProgress = true;

        LoginBean bean = new LoginBean();
        bean.setToken(token);
        bean.setEmail(email);
        NetworkController.getInstance().loginStudent(this, bean);
    }

    @Override
    public void onActionDone(int type) {
        super.onActionDone(type);
        // 10: user needs to log in again
        if (type == 10) {
            finish();
        }
    }


    @Subscribe
    public void onEvent(EventBusData event) {
        dismissProgress();
        // 2: login student service response
        if (event.getResponseCode() == EventBusKeys.LOGIN_STUDENT) {
            long splashEndTime = System.currentTimeMillis();
            long splashTimeToComplete = splashStartTime - splashEndTime;

            if (event.isStatus()) {
                isCallInProgress = false;

                LoginResponseBean responseBean = (LoginResponseBean) event.getExtraData();


                // The full login payload is cached in AppSession before choosing a department, so
                // later screens can read it even when the user ends up on the no-department
                // screen.
                AppSession.getInstance().setDepartmentList(responseBean.departments);
                AppSession.getInstance().setAgendas(responseBean.agendas);
                AppSession.getInstance().setServerVersion(responseBean.serverVersion);
                AppSession.getInstance().setProgramList(responseBean.programs);
                List<Department> departmentList = responseBean.departments;
                Department currentDepartment = null;
                // A value of -1 means no department was saved before, which leads to the else
                // branch that picks the first department.
                int defaultDepartmentId = AppSharedPreferences.getInstance(this).getDefaultDepartmentId();
                int position = 0;
                boolean departmentSelectedFromPreviousSetting = false;
                int notificationCount = 0;
                if (defaultDepartmentId != -1) {
                    // Looks for the saved department and counts its index; for example with saved
                    // id 7 and ids [3, 7], position ends at 1. With no match, position ends equal
                    // to the list size.
                    for (Department item : departmentList) {
                        if (item.departmentId == defaultDepartmentId) {
                            departmentSelectedFromPreviousSetting = true;
                            currentDepartment = item;
                            notificationCount = currentDepartment.unreadNotifications;
                            break;
                        }
                        position++;
                    }
                    // When the saved department is missing from the list, the first department is
                    // used and position is reset to 0, so the lookup below stays in range.
                    if (!departmentSelectedFromPreviousSetting && departmentList.size() > 0) {
                        departmentSelectedFromPreviousSetting = true;
                        currentDepartment = departmentList.get(0);
                        notificationCount = departmentList.get(0).unreadNotifications;
                        position = 0;
                    } else if (!departmentSelectedFromPreviousSetting) {
                        isErrorOccurred = true;
                        goToNoDepartment();
                        return;
                    }
                    // position points at the same element as currentDepartment, so the user info
                    // matches the chosen department; the chosen id is then saved as the new
                    // default.
                    AppSession.getInstance().setUserInfo(departmentList.get(position).userBasic);
                    AppSharedPreferences.getInstance(this).saveDefaultDepartmentId(currentDepartment.departmentId);
                    AppSession.getInstance().setCurrentDepartment(currentDepartment);
                    AppSharedPreferences.getInstance(this).updateNotificationCount(notificationCount);
                } else {
                    // When nothing was saved, the first department becomes both the saved default
                    // and the current department; a null or empty list leads to the no-department
                    // screen.
                    if (departmentList != null && departmentList.size() > 0) {
                        AppSharedPreferences.getInstance(this).saveDefaultDepartmentId(departmentList.get(0).departmentId);
                        AppSession.getInstance().setCurrentDepartment(departmentList.get(0));
                        currentDepartment = departmentList.get(0);

                        AppSession.getInstance().setUserInfo(departmentList.get(0).userBasic);
                    } else {
                        isErrorOccurred = true;
                        goToNoDepartment();
                        return;
                    }
                }

                AppSession.getInstance().setCurrentDepartment(currentDepartment);

                // If the animation has already finished, opening the next screen is left to this
                // handler; otherwise onDelayComplete opens it at state 4.
                if (launchTimeCompleted) {
                    openNextActivity();
                }


            } else {
                // A failed response whose message equals this text, ignoring case, clears all
                // stored data and restarts at email verification; any other failure leads to the
                // no-department screen.
                if (event.getMessage().equalsIgnoreCase("Your token is invalid")) {
                    AppSharedPreferences.getInstance(this).clearData();
                    launchActivity(EmailVerificationActivity.class, true);
                } else {
                    isErrorOccurred = true;
                    goToNoDepartment();
                }


            }
        }
    }

    @Override
    public void launchActivity(Class<?> clazz, Bundle bundle, boolean finish) {
        // The Intent carries no extras; a non-null bundle is passed through AppSession as the
        // notification bundle instead, and a null bundle clears any earlier one.
        Intent i = new Intent(SplashActivity.this, clazz);
        if (bundle != null) {
            AppSession.getInstance().setNotificationBundle(bundle);
        } else {
            AppSession.getInstance().clearNotificationBundle();
        }
        startActivity(i);
        if (finish)
            finish();

        long splashEndTime = System.currentTimeMillis();
        long splashTimeToComplete = splashStartTime - splashEndTime;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that openNextActivity forwards the extras of the latest
        // launch rather than the first one.
        setIntent(intent);
    }

    public void goToNoDepartment() {
        launchActivity(NoDepartmentActivity.class, true);
    }


}
