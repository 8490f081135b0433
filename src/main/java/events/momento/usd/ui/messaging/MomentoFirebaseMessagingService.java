/*
 * Turns Firebase Cloud Messaging data payloads into a GeneralNotification, shows a system
 * notification when the user's preference allows it, and posts the object on the default EventBus.
 * The numeric "type" entry decides which keys are read: message text, a poll whose answers arrive
 * as JSON, an event whose date is reformatted, or the literal 3 branch. When Firebase issues a new
 * push token, it is sent to the server through NetworkController, but only while a user is logged
 * in.
 */
package events.momento.usd.ui.messaging;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.UpdateFirebaseToken;
import events.momento.usd.network.responsebeans.notifications.GeneralNotification;
import events.momento.usd.network.responsebeans.notifications.Poll;
import events.momento.usd.network.responsebeans.notifications.PollAnswer;
import events.momento.usd.utils.AppConstants;
import events.momento.usd.utils.DateHelper;
import events.momento.usd.utils.PrefUtils;
import events.momento.usd.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MomentoFirebaseMessagingService extends FirebaseMessagingService {

    private final static String TAG = "FCM Service";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only a null map fails the instanceof test, so data is either the message's own map or
        // null.
        Map<String, String> data =
                remoteMessage.getData() instanceof Map ? remoteMessage.getData() : null;
        Log.d("notification", remoteMessage.getData().toString());

        try {
            // Every key and value is logged before parsing starts, so a malformed payload still
            // shows up in the log.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                Log.e("Test", "Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            // A payload with no type key is ignored: nothing is shown and nothing is posted.
            if (data != null && data.containsKey("type")) {
                // A non-numeric type makes parseInt throw; the catch below prints the error and
                // the EventBus post is skipped.
                int type = Integer.parseInt(data.get("type"));
                GeneralNotification generalNotification = new GeneralNotification();
                generalNotification.type = type;
                generalNotification.timestamp = data.get("timestamp");
                generalNotification.read = 0;
                generalNotification.mediaUrl = data.get("mediaurl");
                generalNotification.notificationId = data.get("notification_id");

                // The preference decides only whether a system notification appears and whether
                // the poll counter rises; the EventBus post below runs either way.
                if (PrefUtils.isNotificationEnabled(MomentoFirebaseMessagingService.this.getApplicationContext())) {

                    if (type == GeneralNotification.NOTIFICATION_TYPE_MESSAGE) {//The notification is of type message
                        generalNotification.message = data.get("message");
                        //The notification is of type message
                        Utils.sendNotification(generalNotification.message, getApplicationContext().
                                getString(R.string.you_received_a_message_from) + " " + data.get("sender"), false);
                    } else if (type == GeneralNotification.NOTIFICATION_TYPE_POLL) { //The notification is of type poll
                        generalNotification.poll = new Poll();
                        generalNotification.poll.pollToken = data.get("pollToken");
                        // Gson needs a TypeToken here because a List<PollAnswer> loses its element
                        // type at runtime; the answers entry must be a JSON array string.
                        Type listType = new TypeToken<List<PollAnswer>>() {
                        }.getType();
                        generalNotification.poll.pollAnswers = new Gson().fromJson(data.get("answers"), listType);
                        generalNotification.message = data.get("question");
                        //The notification is of type poll
                        Utils.sendNotification(generalNotification.message, getApplicationContext().getString(R.string.you_received_a_poll_from) + " " + data.get("sender"), false);
                        // Of all the branches, only the poll branch raises the current
                        // department's unread counter.
                        AppSession.getInstance().getCurrentDepartment().unreadNotifications++;
                    } else if (type == GeneralNotification.NOTIFICATION_TYPE_EVENT) { //The notification is of type new event added
                        generalNotification.message = data.get("name");
                        // The date is converted from EVENT_DATE_FORMAT to APP_DATE_FORMAT, so the
                        // text reads as the name, the localized "on", then the date.
                        String upDatedEventDate = DateHelper.changeFormat(data.get("event_date"), AppConstants.EVENT_DATE_FORMAT, AppConstants.APP_DATE_FORMAT);
                        Utils.sendNotification(generalNotification.message + " " + getApplication().getString(R.string.on) + " " + upDatedEventDate, getApplication().getString(R.string.event_not), false);
                    } else if (type == 3){ //The notification is of type webinar
                        String webinarName = data.get("webinar_name");
                        String webinarUrl = data.get("webinar_url");
                        // This branch leaves generalNotification.message unset and shows fixed
                        // text alongside the webinar name.
                        Utils.sendNotification("Get ready! Webinar will start in 15 minutes.", webinarName, false);
                    }
                }
                // This runs for every payload with a numeric type, even when notifications are
                // disabled, so subscribers can refresh their list.
                EventBus.getDefault().post(generalNotification); //post event to update notification list
            }
        } catch (Exception e) {
            // An exception anywhere in the block is printed and goes no further than this method.
            e.printStackTrace();
        }
    }

    /**
     * Called when Firebase issues a new token.
     *
     * @param fbToken The new token.
     */
    @Override
    public void onNewToken(String fbToken) {
        // Passes the service itself as the context; the token reaches the server only if the
        // logged-in check passes.
        updateFbTokenRequest(this, fbToken);
    }

    /**
     * If the user is logged in, sends the fbToken to the server.
     *
     * @param fbToken The new fbToken.
     */
    private void updateFbTokenRequest(Context context, String fbToken) {
        // The server is only called for a logged-in user, because the request needs the user's
        // stored email.
        if (AppSharedPreferences.getInstance(context).getIsLoggedIn()) {
            // The request carries the stored student token and email together with the new push
            // token. The only caller passes this, so context and this are the same service.
            UpdateFirebaseToken updateFirebaseToken = new UpdateFirebaseToken();
            updateFirebaseToken.studentToken = AppSharedPreferences.getInstance(this).getStudentToken();
            updateFirebaseToken.email = AppSharedPreferences.getInstance(context).getUserEmail();
            updateFirebaseToken.fbToken = fbToken;
            // The request is handed to NetworkController; nothing here waits for it or checks the
            // result.
            NetworkController.getInstance().updateFbToken(updateFirebaseToken);
        }
    }
}
