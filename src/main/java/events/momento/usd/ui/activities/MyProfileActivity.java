package events.momento.usd.ui.activities;

import android.os.Bundle;

import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.requestbeans.RequestProfileData;

/**
 * The signed-in student's own profile: the view-mode profile screen, asked for with the session's
 * user, department and student token.
 */
public class MyProfileActivity extends ProfileActivityViewModeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class reads "profile_params" in onCreate, so it is put on the intent first.
        RequestProfileData requestData = new RequestProfileData();
        requestData.userId = AppSession.getInstance().getUserInfo().userId;
        requestData.departmentId = AppSession.getInstance().getCurrentDepartment().departmentId;
        requestData.studentToken = AppSharedPreferences.getInstance(this).getStudentToken();
        requestData.email = AppSession.getInstance().getUserInfo().userEmail;
        getIntent().putExtra("profile_params", requestData);
        super.onCreate(savedInstanceState);
    }
}
