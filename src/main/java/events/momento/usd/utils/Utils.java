/*
 * Gathers static helpers for the rest of the app: joining and splitting string lists, posting
 * immediate and alarm-scheduled notifications, checking runtime permissions, opening URLs and
 * media, small view tweaks, a content-URI size lookup, a color brightness test and a temperature
 * conversion. The notification helpers get their context from the MomentoApplication singleton,
 * not from a parameter. A static field also reads from that singleton when the class loads, so
 * Utils must not be touched before the instance exists. Both immediate notification methods post
 * under one id, so each call replaces the previous notification, while scheduled ones go through
 * an AlarmManager broadcast to NotificationPublisher.
 */
package events.momento.usd.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.stfalcon.frescoimageviewer.ImageViewer;

import events.momento.usd.R;
import events.momento.usd.broadcaster.NotificationPublisher;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.MediaPlayerActivity;
import events.momento.usd.ui.activities.SplashActivity;
import events.momento.usd.ui.listeners.ImageOverlayListener;
import events.momento.usd.ui.views.ImageOverlayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {

    /**
     * The paired converters read this at call time, so a string must be split with the same value
     * it was joined with.
     */
    public static String strSeparator = "__,__";

    /**
     * Puts the separator only between elements: ["a", "b", "c"] gives "a__,__b__,__c", and an
     * empty list gives an empty string.
     */
    public static String convertArrayToString(ArrayList<String> array){
        String str = "";
        for (int i = 0;i<array.size();i++) {
            str = str+array.get(i);
            // Do not append separator at the end of last element
            if(i<array.size()-1){
                str = str+strSeparator;
            }
        }
        return str;
    }

    /**
     * String.split treats the separator as a regex, which matches literally here because it has no
     * special characters. "a__,__b" gives [a, b], but the round trip is not exact. An empty string
     * comes back as one empty element, trailing empty elements are dropped, and an element that
     * contains the separator splits in two.
     */
    public static ArrayList<String> convertStringToArray(String str){
        String[] arr = str.split(strSeparator);
        return new ArrayList<>(Arrays.asList(arr));
    }

    /**
     * Joins the same way with a caller-chosen separator. A null list returns the fixed text
     * "Something went wrong" instead of throwing.
     */
    public static String convertArrayToString(List<String> array, String separator) {
        String str = "";
        if (array == null) {
            return "Something went wrong";
        }
        for (int i = 0; i < array.size(); i++) {
            str = str + array.get(i);
            // Do not append separator at the end of last element
            if (i < array.size() - 1) {
                str = str + separator;
            }
        }
        return str;
    }

    /**
     * Evaluated once when Utils loads, so MomentoApplication.getInstance() must already return the
     * application. It is the same resource the O-and-later builders pass, so the channel created
     * below is the one they post to.
     */
    private static String channelId = MomentoApplication.getInstance().getString(R.string.default_notification_channel_id);
    /**
     * The three-argument sendNotification stores this extra as 0 for a message and 1 for any other
     * notification.
     */
    public static String KEY_NOTIFICATION_TYPE = "notification_type";
    public static int NOTIFICATION_TYPE_MESSAGE = 0;
    public static int NOTIFICATION_TYPE_NOTIFICATION = 1;
    /**
     * Both sendNotification overloads post under this id, so each new notification replaces the
     * last one either of them posted.
     */
    private static int notifyId = 11;
    /**
     * This is both the request code of the scheduled PendingIntents and the id handed to
     * NotificationPublisher, so a new schedule takes the place of the old one.
     */
    private static int notifyScheduleId = 12;

    /**
     * Does nothing unless isNotificationVisible finds an existing PendingIntent. A count of 3
     * posts "3 " plus the messages string with an empty title; 0 or less cancels all of the app's
     * notifications.
     */
    public static void updateNotification(int messages) {
        if (isNotificationVisible()) {
            if (messages > 0) {
                sendNotification(messages + " " + MomentoApplication.getInstance().getString(R.string.messages), "", true);
            } else {
                removeNotifications();
            }
        }
    }

    /**
     * FLAG_NO_CREATE makes getActivity return null instead of creating an intent. The result is
     * true only if a PendingIntent for MainActivity with request code 0 already exists, and extras
     * are ignored in that match.
     */
    private static boolean isNotificationVisible(){
        Intent notificationIntent = new Intent(MomentoApplication.getInstance(), MainActivity.class);
        PendingIntent test = PendingIntent.getActivity(MomentoApplication.getInstance(), 0, notificationIntent, PendingIntent.FLAG_NO_CREATE);
        return (test != null);
    }

    /**
     * Tapping opens url through an ACTION_VIEW intent. With request code 0 and no flags, an
     * earlier PendingIntent for the same URL is reused, while a different URL counts as a
     * different intent because the data is part of the match.
     */
    public static void sendNotification(String message, String name, String url, boolean isMessageNotification) {
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setData(Uri.parse(url));
        PendingIntent pi = PendingIntent.getActivity(MomentoApplication.getInstance(),0,notificationIntent,0);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder;
        // Android O and later need a channel id in the builder. Older versions use the
        // channel-less constructor and Resources.getColor, since Context.getColor exists only from
        // API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder = new NotificationCompat.Builder(MomentoApplication.getInstance(),MomentoApplication.getInstance().getString(R.string.default_notification_channel_id))
                    .setSmallIcon(R.drawable.ic_not)
                    .setContentTitle(""+name)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setColor(MomentoApplication.getInstance().getApplicationContext().getColor(R.color.colorAccent))
                    .setSound(defaultSound)
                    .setContentIntent(pi);
        }else{
            builder = new NotificationCompat.Builder(MomentoApplication.getInstance()).setSmallIcon(R.drawable.ic_not)
                    .setContentTitle(""+name)
                    .setContentText(message)
                    .setColor(MomentoApplication.getInstance().getApplicationContext().getResources().getColor(R.color.colorAccent))
                    .setAutoCancel(true)
                    .setSound(defaultSound)
                    .setContentIntent(pi);
        }

        NotificationManager notificationManager = (NotificationManager) MomentoApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // On O and later the channel must exist before notify. Re-creating an existing id does not
        // change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Momento Event app",NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = builder.build();
        // OR-ing into defaults adds system lights, vibration and sound without clearing bits
        // already set.
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(notifyId,notification);
    }

    /**
     * Tapping opens SplashActivity with the notification type in the extras. FLAG_ONE_SHOT lets
     * the PendingIntent fire only once, and NO_HISTORY keeps the splash screen off the back stack.
     */
    public static void sendNotification(String message, String name, boolean isMessageNotification) {
        Intent notificationIntent = new Intent(MomentoApplication.getInstance(), SplashActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_NOTIFICATION_TYPE, isMessageNotification ? NOTIFICATION_TYPE_MESSAGE : NOTIFICATION_TYPE_NOTIFICATION);
        notificationIntent.putExtras(bundle);
        PendingIntent pi = PendingIntent.getActivity(MomentoApplication.getInstance(),0,notificationIntent,PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder = new NotificationCompat.Builder(MomentoApplication.getInstance(),MomentoApplication.getInstance().getString(R.string.default_notification_channel_id))
                    .setSmallIcon(R.drawable.ic_not)
                    .setContentTitle(""+name)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setColor(MomentoApplication.getInstance().getApplicationContext().getColor(R.color.colorAccent))
                    .setSound(defaultSound)
                    .setContentIntent(pi);
        }else{
            builder = new NotificationCompat.Builder(MomentoApplication.getInstance()).setSmallIcon(R.drawable.ic_not)
                    .setContentTitle(""+name)
                    .setContentText(message)
                    .setColor(MomentoApplication.getInstance().getApplicationContext().getResources().getColor(R.color.colorAccent))
                    .setAutoCancel(true)
                    .setSound(defaultSound)
                    .setContentIntent(pi);
        }

        NotificationManager notificationManager = (NotificationManager) MomentoApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Momento Event app",NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(notifyId,notification);
    }

    // remove all notifications
    public static void removeNotifications() {
        // cancelAll clears every notification this app posted, not only those with notifyId.
        NotificationManager nm = (NotificationManager) MomentoApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * Below API 23 permissions are granted at install time, so any name counts as granted. Later
     * versions ask the PackageManager about this package.
     */
    public static boolean isPermissionGranted(Context context, String Permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk <= Build.VERSION_CODES.LOLLIPOP_MR1) return true;
        PackageManager pm = context.getPackageManager();
        return (pm.checkPermission(Permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    // ask for permission
    public static void askPermission(Activity activity, int requestCode, String... permissions) {
        // The request is asynchronous: the answer reaches the activity's
        // onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(
                activity,
                permissions,
                requestCode
        );
    }

    // open the url
    public static void launchURL(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Takes a frame of the video at the URI path and center-crops it to 128 by 128; if no frame
     * can be read, the result is null.
     */
    public static Bitmap videoThumbnail(Context context, Uri videoUri) {
        // create bitmap using file thumbnail
        return ThumbnailUtils.extractThumbnail(
                ThumbnailUtils.createVideoThumbnail(videoUri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND),
                128,
                128);
    }

    // open View to view image
    public static ImageOverlayView openMediaViewer(Context context, String imageUrl, String description, long messageTS, long likedByMe, long commentsCount, ImageOverlayListener listener) {
        // A non-video URL opens in the ImageViewer, and the overlay is returned so the caller can
        // keep updating it. A video starts MediaPlayerActivity with the URL in the "url" extra,
        // and the method returns null, which callers must handle.
        if (!isVideo(imageUrl)) {
            final ImageOverlayView overlayView = new ImageOverlayView(context);
            overlayView.setDescription(description);
            overlayView.setCommentsCount(commentsCount);
            overlayView.setLikedByMe(likedByMe);
            overlayView.setListener(listener);
            new ImageViewer.Builder<>(context, getCustomImages(imageUrl))
                    .setFormatter(getCustomFormatter())
                    .hideStatusBar(false)
                    .allowZooming(true)
                    .setOverlayView(overlayView)
                    .allowSwipeToDismiss(true)
                    .show();
            return overlayView;
        }
        else {
            Intent intent = new Intent(context, MediaPlayerActivity.class);
            intent.putExtra("url", imageUrl);
            context.startActivity(intent);
        }
        return null;
    }

    /**
     * Builds a one-item list in which the same URL is both the full image and its thumbnail.
     */
    public static List<CustomImage> getCustomImages(String imageUrl) {
        List<String> images = Arrays.asList(
                imageUrl
        );

        List<String> thumbnails = Arrays.asList(
                imageUrl
        );

        List<CustomImage> customImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++)
            customImages.add(new CustomImage(images.get(i), thumbnails.get(i)));

        return customImages;
    }

    private static ImageViewer.Formatter<CustomImage> getCustomFormatter() {
        // The viewer calls format on each item to get the text it shows for it, here the
        // CustomImage URL.
        return new ImageViewer.Formatter<CustomImage>() {
            @Override
            public String format(CustomImage customImage) {
                return customImage.getUrl();
            }
        };
    }

    public static boolean isVideo(String imageUrl) {
        // Any URL that does not contain one of the four image extensions anywhere, in any case,
        // counts as video. "clip.MP4" gives true, "photo.JPG" gives false, and an address with no
        // extension is treated as video.
        String lowCase = imageUrl.toLowerCase();
        return (!lowCase.contains(".jpg")
                && !lowCase.contains(".png")
                && !lowCase.contains(".jpeg")
                && !lowCase.contains(".gif"));
    }

    /**
     * Show or hide view
     * @param view DotView
     * @param context app context
     */
    public static void hideShowDotView(View view, Context context) {
        if (view == null) {
            Log.e("DotView", "View Is null");
            return;
        }

        // Uses GONE rather than INVISIBLE, so the dot gives up its layout space when the count is
        // 0.
        if (AppSharedPreferences.getInstance(context).getNotificationCount() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Add strike through to text view
     * @param textView where text placed
     * @param strikeThrough boolean flag
     */
    public static void textStrikeThrough(TextView textView, boolean strikeThrough) {
        if (strikeThrough) {
            // Setting uses OR and clearing uses AND with the inverted flag, so other paint flags
            // stay as they were.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    public static Long getFileSize(Context context, Uri uri) {
        // Expects the URI to resolve to at least one row with an OpenableColumns.SIZE column. The
        // size comes from the first row, and the cursor is closed before returning.
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        Long size = returnCursor.getLong(sizeIndex);
        returnCursor.close();
        return size;
    }

    /**
     * Builds the notification now but posts it later: the alarm sends NotificationPublisher a
     * broadcast carrying the notification and notifyScheduleId, and tapping the notification opens
     * SplashActivity.
     */
    public static void setScheduleNotification(String message, String title, long mills) {
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder = new NotificationCompat.Builder(MomentoApplication.getInstance(),MomentoApplication.getInstance().getString(R.string.default_notification_channel_id))
                    .setSmallIcon(R.drawable.ic_not)
                    .setContentTitle(""+title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setColor(MomentoApplication.getInstance().getApplicationContext().getColor(R.color.colorAccent))
                    .setSound(defaultSound);
        }else{
            builder = new NotificationCompat.Builder(MomentoApplication.getInstance()).setSmallIcon(R.drawable.ic_not)
                    .setContentTitle(""+title)
                    .setContentText(message)
                    .setColor(MomentoApplication.getInstance().getApplicationContext().getResources().getColor(R.color.colorAccent))
                    .setAutoCancel(true)
                    .setSound(defaultSound);
        }
        Intent intent = new Intent(MomentoApplication.getInstance().getApplicationContext(), SplashActivity.class);
        // FLAG_CANCEL_CURRENT with the fixed request code drops the previous PendingIntent, so
        // only the latest schedule keeps a live tap target.
        PendingIntent activity = PendingIntent.getActivity(MomentoApplication.getInstance().getApplicationContext(), notifyScheduleId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(activity);
        Notification notification = builder.build();

        Intent notificationIntent = new Intent(MomentoApplication.getInstance().getApplicationContext(), NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, notifyScheduleId);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MomentoApplication.getInstance().getApplicationContext(), notifyScheduleId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) MomentoApplication.getInstance().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // mills is wall-clock epoch time, and RTC_WAKEUP wakes the device. An equal PendingIntent
        // replaces any earlier alarm, so only one scheduled notification is pending at a time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, mills, pendingIntent);
    }

    /**
     * Darkness is one minus the weighted brightness 0.299R + 0.587G + 0.114B over 255. White gives
     * 0, so false. Pure red gives 0.701 and pure green 0.413, so true and false, and exactly 0.5
     * counts as dark.
     */
    public static boolean isColorDark(int rgb) {
        int red = Color.red(rgb);
        int green = Color.green(rgb);
        int blue = Color.blue(rgb);
        double darkness = 1 - (0.299 * red + 0.587 * green + 0.114 * blue) / 255;
        if (darkness < 0.5) {
            return false;
        }
        return true;
    }

    /**
     * Uses double arithmetic: 100 gives 212, 0 gives 32 and -40 gives -40.
     */
    public static double celsiusToFahrenheit(double celsius) {
        return (celsius * 9 / 5) + 32;
    }
}
