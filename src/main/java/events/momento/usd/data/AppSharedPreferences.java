package events.momento.usd.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Set;

public class AppSharedPreferences {
    private static final String PREF_NAME = "momentum_preferences";
    private static final String STUDENT_TOKEN = "token";
    private static SharedPreferences sSharedPreferences;
    private static SharedPreferences.Editor editor;
    private static Context mContext;

    private static AppSharedPreferences uniqInstance;
    private static int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String USER_DATA = "user_data";
    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String EMAILS_VERIFIED = "emails_verified";
    private static final String USER_EMAIL = "user_email";
    private static final String TUTORIAL_VIEWED = "tutorial_viewed";
    private static final String USER_PROFILE = "user_profile";
    private static final String PIN_VERIFICATION_SCREEN = "pin_verification_screen";
    private static final int DEFAULT_DEPARTMENT_ID = 0;
    private static final String DEFAULT_DEPARTMENT_ID_KEY = "DEFAULT_DEPARTMENT_ID_KEY";
    public static final boolean USE_DEFAULT_DEPARTMENT_TOKEN = false;
    private static final String FILTER_VALUES = "filter_values";
    private static final String NOTIFICATION_COUNT = "notification_count";
    private static final String MESSAGE_NOTIFICATION_COUNT = "message_notification_count";


    List<String> emailsVerifiedList;


    public synchronized static AppSharedPreferences getInstance(Context context) {
        if (uniqInstance == null) {
            mContext = context;
            sSharedPreferences = mContext.getSharedPreferences(PREF_NAME,
                    PRIVATE_MODE);

            editor = sSharedPreferences.edit();
            uniqInstance = new AppSharedPreferences();

        }
        return uniqInstance;
    }

    public void clearData() {
        editor.clear();
        editor.commit();
    }

    public void saveUserData(String data) {
        editor.putString(USER_DATA, data);
        editor.commit();
    }

    public String getUserData() {

        return sSharedPreferences
                .getString(USER_DATA, null);
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        editor.putBoolean(IS_LOGGED_IN, isLoggedIn);
        editor.commit();
    }

    public boolean getIsLoggedIn() {
        return sSharedPreferences
                .getBoolean(IS_LOGGED_IN, false);
    }



    public boolean isEmailVerified(String email) {
        if (emailsVerifiedList == null) {
            String emailsData = sSharedPreferences
                    .getString(EMAILS_VERIFIED, null);
            if (emailsData == null) return false;

            if (emailsData.contains(email)) {
                return true;
            }
        }
        return false;
    }
    public void setEmailVerified(String email) {
        editor.putString(EMAILS_VERIFIED, email);
        editor.commit();
    }

    public String getEmailVerified() {
        return sSharedPreferences
                .getString(EMAILS_VERIFIED, null);
    }

    public void saveUserEmail(String email) {
        editor.putString(USER_EMAIL, email);
        editor.commit();
    }

    public void saveStudentToken(String token) {
        editor.putString(STUDENT_TOKEN, token);
        editor.commit();
    }

    public String getStudentToken(String token) {
        return sSharedPreferences
                .getString(STUDENT_TOKEN, null);
    }

    public String getUserEmail() {
        return sSharedPreferences
                .getString(USER_EMAIL, null);
    }

    public void setUserEmail(String email) {
        editor.putString(USER_EMAIL, email);
        editor.commit();
    }

    public String getStudentToken() {
        return sSharedPreferences
                .getString(STUDENT_TOKEN, null);
    }

    public void setStudentToken(String token) {
        editor.putString(STUDENT_TOKEN, token);
        editor.commit();
    }


    public boolean isTutorialViewed() {
        return sSharedPreferences.getBoolean(TUTORIAL_VIEWED, false);
    }

    public void setIsTutorialViewed(boolean isViewed) {
        editor.putBoolean(TUTORIAL_VIEWED, isViewed);
        editor.commit();
    }

    public void setPinValidateScreen(boolean fromVerifyScreen) {
        editor.putBoolean(PIN_VERIFICATION_SCREEN, fromVerifyScreen);
        editor.commit();
    }

    public void setProfileChanged(boolean isProfileChanged) {
        editor.putBoolean(USER_PROFILE, isProfileChanged);
        editor.commit();
    }


    public boolean isProfileChanged() {
        return sSharedPreferences.getBoolean(USER_PROFILE, false);
    }
    public boolean isPinValidateScreen() {
        return sSharedPreferences.getBoolean(PIN_VERIFICATION_SCREEN, false);
    }

    public int getDefaultDepartmentId() {
        return sSharedPreferences.getInt(DEFAULT_DEPARTMENT_ID_KEY, -1);
    }

    public void saveDefaultDepartmentId(int defaultDepartmentId) {
        editor.putInt(DEFAULT_DEPARTMENT_ID_KEY, defaultDepartmentId);
        editor.commit();
    }

    public Set<String> getFilterValues() {
        return sSharedPreferences.getStringSet(FILTER_VALUES, null);
    }

    public void saveFilterValues(Set<String> filterValues) {
        editor.putStringSet(FILTER_VALUES, filterValues);
        editor.commit();
    }

    public void updateNotificationCount(int notificationCount) {
        saveInt(NOTIFICATION_COUNT, notificationCount);
    }

    public void decreaseNotificationCount() {
        int notificationCount = getNotificationCount();
        if (notificationCount> 0) {
            notificationCount--;
        }

        saveInt(NOTIFICATION_COUNT, notificationCount);

    }
    public int getNotificationCount() {

        return getInt(NOTIFICATION_COUNT);
    }

    public void updateMessageNotificationCount(int notificationCount) {
        saveInt(MESSAGE_NOTIFICATION_COUNT, notificationCount);
    }
    public int getMessageNotificationCount() {

        return getInt(MESSAGE_NOTIFICATION_COUNT);
    }

    public void saveInt(String key, int number) {
        editor.putInt(key, number);
        editor.commit();
    }

    public int getInt(String key) {
        return sSharedPreferences.getInt(key,  0);
    }

}
