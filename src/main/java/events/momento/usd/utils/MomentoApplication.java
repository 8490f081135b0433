package events.momento.usd.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import events.momento.usd.R;
import events.momento.usd.messaging.SendBirdHelper;

/**
 * The app's Application. getInstance returns the running instance, set first thing in onCreate,
 * before any class (Utils reads a string through it when it loads) calls it.
 */
public class MomentoApplication extends Application {

    private static MomentoApplication sInstance;

    public static MomentoApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        createNotificationChannel();
        // Chat messages outside the open conversation become notifications from launch on.
        SendBirdHelper.getInstance().addChannelEventHandler();
    }

    /**
     * The default channel that notifications are built for; a scheduled reminder is posted by
     * NotificationPublisher without creating it, so it must exist from launch.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), "Momento Event app", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
