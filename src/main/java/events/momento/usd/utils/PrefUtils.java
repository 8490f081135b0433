/*
 * Stores app settings and checklist progress in one private SharedPreferences file through the
 * generic put and get helpers at the bottom, which every named accessor calls. Toggle settings
 * such as notifications and 24-hour time take a value. Checklist markers (profile, couple story,
 * registry, chat, post, wedding) can only be set to true here, and they read false until then. The
 * session token is kept as a string under its own public key, and two private helpers turn a
 * FbUser into JSON text and back.
 */
package events.momento.usd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import events.momento.usd.network.responsebeans.Student;

import org.json.JSONObject;

public class PrefUtils {

    /**
     * Every read and write below opens this same file in MODE_PRIVATE, so all keys share one
     * namespace, and one key used with two value types would collide.
     */
    private static String APP_PREFS = "MomentoEventsPreferences";
    private static final String NOTIFICATION_ENABLED = "NOTIFICATION_ENABLED";
    private static String PREF_FB_USER = "FbUser";
    private static final String TIMEFORMAT_24 = "TIMEFORMAT_24";
    private static final String PROFILE_UPDATED = "PROFILE_UPDATED";
    private static final String REGISTRY_OPENED = "REGISTRY_OPENED";
    private static final String COUPLE_STORY_OPENED = "COUPLE_STORY_OPENED";
    private static final String CHAT_OPENED = "CHAT_OPENED";
    private static final String POST_PUBLISHED = "POST_PUBLISHED";
    private static final String WEDDING_OPENED = "WEDDING_OPENED";

    /**
     * These are JSON field names for the FbUser conversion helpers, not preference keys.
     */
    private static String KEY_NAME = "name";
    private static String KEY_EMAIL = "email";
    private static String KEY_FACEBOOK_ID = "facebookID";
    private static String KEY_GENDER = "gender";
    private static String KEY_IMAGE_URL = "imageUrl";



    /**
     * It is public so other code can reach the same entry through the generic getString and
     * putString helpers.
     */
    public static String KEY_SESSION = "session_key";

    /**
     * commit writes synchronously, so the token is stored before this returns. A null token
     * removes the entry, as SharedPreferences treats a null string as a removal.
     */
    public static void setSessionKey(Context context, String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                APP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SESSION, token);
        editor.commit();
    }

    /**
     * Returns an empty string, not null, when no token has been stored.
     */
    public static String getSessionKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                APP_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_SESSION, "");
    }

    public static Student getCurrentUser (Context context) {
        return null;
    }

    /**
     * Copies the five FbUser fields into a JSONObject and returns its text, or null if a put
     * throws. org.json drops a field whose value is null, so stringToFbUser would then fail on
     * that missing key.
     */
    private static String fbUserToJson(FbUser fbUser) {
        JSONObject jsonfbUser = new JSONObject();
        try {
            jsonfbUser.put(KEY_NAME, fbUser.name);
            jsonfbUser.put(KEY_EMAIL, fbUser.email);
            jsonfbUser.put(KEY_FACEBOOK_ID, fbUser.facebookID);
            jsonfbUser.put(KEY_GENDER, fbUser.gender);
            jsonfbUser.put(KEY_IMAGE_URL, fbUser.picture_url);
        } catch (Exception e) {
            return null;
        }
        return jsonfbUser.toString();
    }

    /**
     * getString throws when any of the five keys is absent or the text is not a JSON object. Any
     * exception yields null instead of a partly filled FbUser.
     */
    private static FbUser stringToFbUser(String s) {
        FbUser fbUser = new FbUser();
        try {
            JSONObject jsonfbUser = new JSONObject(s);
            fbUser.name = jsonfbUser.getString(KEY_NAME);
            fbUser.email = jsonfbUser.getString(KEY_EMAIL);
            fbUser.facebookID = jsonfbUser.getString(KEY_FACEBOOK_ID);
            fbUser.gender = jsonfbUser.getString(KEY_GENDER);
            fbUser.picture_url = jsonfbUser.getString(KEY_IMAGE_URL);
        } catch (Exception e) {
            return null;
        }
        return fbUser;
    }

    public static void putNotificationEnabled(Context context, boolean newValue) {
        putBoolean(context, NOTIFICATION_ENABLED, newValue);
    }

    /**
     * Notifications count as enabled until putNotificationEnabled stores false.
     */
    public static boolean isNotificationEnabled(Context context) {
        return getBoolean(context, NOTIFICATION_ENABLED, true);
    }

    public static void putTime24hFormat(Context context, boolean val) {
        putBoolean(context, TIMEFORMAT_24, val);
    }

    public static boolean isTime24hFormat(Context context) {
        return getBoolean(context, TIMEFORMAT_24, false);
    }

    /**
     * Each marker from here on reads false until its setter runs. The setters only store true, so
     * only a direct putBoolean on the same private key turns one back off.
     */
    public static boolean isProfileUpdated(Context context) {
        return getBoolean(context, PROFILE_UPDATED, false);
    }

    public static void profileUpdated(Context context) {
        putBoolean(context, PROFILE_UPDATED, true);
    }

    public static boolean isCoupleStoryOpened(Context context) {
        return getBoolean(context, COUPLE_STORY_OPENED, false);
    }

    public static void coupleStoryOpened(Context context) {
        putBoolean(context, COUPLE_STORY_OPENED, true);
    }

    public static boolean isRegistryOpened(Context context) {
        return getBoolean(context, REGISTRY_OPENED, false);
    }

    public static void registryListOpened(Context context) {
        putBoolean(context, REGISTRY_OPENED, true);
    }

    public static boolean isChatOpened(Context context) {
        return getBoolean(context, CHAT_OPENED, false);
    }

    public static void chatOpened(Context context) {
        putBoolean(context, CHAT_OPENED, true);
    }

    public static boolean isPostPublished(Context context) {
        return getBoolean(context, POST_PUBLISHED, false);
    }

    public static void postPublished(Context context) {
        putBoolean(context, POST_PUBLISHED, true);
    }

    public static boolean isWeddingOpened(Context context) { return getBoolean(context, WEDDING_OPENED, false); }

    public static void openWedding(Context context) { putBoolean(context, WEDDING_OPENED, true); }

    /****************************************************************************************************************/
    /************************************ All Base Function **********************************************************/
    /****************************************************************************************************************/

    public static void putBoolean(Context context, String key, boolean value) {
        // Each put helper fetches the shared file, edits one key and calls commit, which blocks
        // the calling thread until the write finishes.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                APP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                APP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                APP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads with false as the default. Here, as in every getter, a key stored under another type
     * makes SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean dft) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(key, dft);
    }

    /**
     * A missing key returns null here, unlike getSessionKey.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same.
     */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
