/*
 * Shows one progress notification for an upload and redraws it in place. The constructor builds a
 * NotificationCompat.Builder and, on Android O and later, registers the upload channel.
 * updateNotification redraws the notification with a percentage. failUploadNotification turns it
 * into a dismissible failure message, and deleteNotification cancels it and drops the builder.
 * Every method posts or cancels under the one NOTIFICATION_ID, so each call replaces or removes
 * the same notification.
 */
package events.momento.usd.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import events.momento.usd.R;

public class FileUploadNotification {
    /**
     * The same ID is also passed to startForeground by the service, tying the foreground
     * notification to these updates.
     */
    public final int NOTIFICATION_ID = 1111;
    public NotificationCompat.Builder builder;
    public NotificationManager mNotificationManager;
    public FileUploadNotification fileUploadNotification;
    public Context sContext;


    public FileUploadNotification(Context mContext){
        this.sContext = mContext;

        mNotificationManager = (NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel taken from resources is overridden by setChannelId to the upload channel
        // registered below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = MomentoApplication.getInstance().getString(R.string.default_notification_channel_id);
            builder = new NotificationCompat.Builder(MomentoApplication.getInstance(),NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(mContext.getString(R.string.file_uploading))
                    .setContentText("")
                    .setSmallIcon(android.R.drawable.stat_sys_upload)
                    .setProgress(100, 0, false)
                    .setAutoCancel(false)
                    .setChannelId("eventsMomentoEventsUploadfile")
                    .setColor(MomentoApplication.getInstance().getApplicationContext().getColor(R.color.colorAccent));
        } else {
            // Before O there are no channels, so this builder has none, and the color is read
            // through Resources.getColor.
            builder = new NotificationCompat.Builder(MomentoApplication.getInstance())
                    .setSmallIcon(R.drawable.ic_not)
                    .setContentTitle(mContext.getString(R.string.file_uploading))
                    .setContentText("")
                    .setProgress(100, 0, false)
                    .setColor(MomentoApplication.getInstance().getApplicationContext().getResources().getColor(R.color.colorAccent))
                    .setAutoCancel(false);
        }
        // Keeps the frequent progress redraws from sounding or vibrating again after the first
        // post.
        builder.setOnlyAlertOnce(true);
        // Creating the channel on every construction is accepted by the platform; an existing
        // channel ID is not duplicated.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String NOTIFICATION_CHANNEL_ID = "eventsMomentoEventsUploadfile";
            String channelName = "Momento Events app media";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Only progress is read as a number; downloadSize is unused and speed becomes the content
     * text. A non-numeric progress, or a builder already nulled by deleteNotification, throws
     * inside the try, so the exception is logged and nothing is posted.
     */
    public void updateNotification(String progress, String downloadSize, String speed) {
        try {
            builder.setContentText(speed)
                    .setContentTitle(MomentoApplication.getInstance().getString(R.string.file_uploading))
                    .setOngoing(Integer.parseInt(progress) != 100)
                    .setAutoCancel(Integer.parseInt(progress) == 100)
                    .setContentInfo(progress + "%")
                    .setProgress(100, Integer.parseInt(progress), false);
            mNotificationManager.notify(NOTIFICATION_ID, builder.build());
            // At 100 the finished state is posted and then cancelled right away, which also drops
            // the builder.
            if (Integer.parseInt(progress) == 100) {
                deleteNotification();
            }
        } catch (Exception e) {
            Log.e("Error...Notification.", e.getMessage()+".....");
            e.printStackTrace();
        }
    }

    /**
     * When the builder is still present, it shows the failure text with the done icon and makes
     * the notification dismissible. When the builder is null, it only cancels whatever is posted
     * under the ID.
     */
    public void failUploadNotification(){
        Log.e("downloadsize", "failed notification...");
        if(builder!=null){
            builder.setContentText("Uploading Failed")
                    .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                    .setAutoCancel(true)
                    .setOngoing(false);
            mNotificationManager.notify(NOTIFICATION_ID, builder.build());
        }else{
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
    }

    public void deleteNotification() {
        if(mNotificationManager!=null) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
        // With the builder null, later updateNotification calls end in its catch block, and
        // failUploadNotification falls back to cancel.
        builder = null;

    }

}
