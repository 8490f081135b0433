/*
 * Unpacks a Notification and an int id from the received intent's extras and passes both to the
 * system NotificationManager. The two key constants must match the keys used when the intent was
 * filled.
 */
package events.momento.usd.broadcaster;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts, when its alarm fires, the Notification that Utils.setScheduleNotification built, under
 * the id given with it.
 */
public class NotificationPublisher extends BroadcastReceiver {

    public static final String NOTIFICATION_ID = "notification_id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // Without the extra the id is 0. Posting with an id that is already showing replaces that
        // notification.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }
}
