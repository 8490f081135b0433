/*
 * Uploads a timeline post, optionally with a file, as a foreground service with a progress
 * notification. onCreate builds the notification, goes foreground with it and registers on
 * EventBus. onStartCommand reads the post and file from the intent and hands them to
 * NetworkController. Progress reaches the notification through the upload callbacks or through
 * FileUpload events. The service stops on the callbacks' finish or error, or on an
 * ADD_EDIT_TIMELINE_POST result event. onDestroy removes the notification and unregisters from
 * EventBus.
 */
package events.momento.usd.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.ProgressRequestBody;
import events.momento.usd.network.responsebeans.timeline.AddEditTimeLinePost;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FileUploadService extends Service {

    /**
     * Created in onCreate and shared by the callbacks, both event handlers and onDestroy.
     */
    FileUploadNotification fileUploadNotification;
    private AddEditTimeLinePost timeLinePost;
    private File file = null;

    public FileUploadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        fileUploadNotification = new FileUploadNotification(FileUploadService.this);
        // The service goes foreground before any intent arrives, using the builder's initial 0%
        // bar.
        startForeground(fileUploadNotification.NOTIFICATION_ID, fileUploadNotification.builder.build());
        // Both @Subscribe methods depend on this registration, which onDestroy undoes.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command resets the bar to 0; a second start also replaces timeLinePost and
        // file.
        fileUploadNotification.updateNotification("0", "", "");

        // The extras must contain "timeLinePost" and may contain "file". The service is not sticky,
        // so the system never restarts it with a null intent.
        timeLinePost = intent.getExtras().getParcelable("timeLinePost");

        file = (File) intent.getExtras().get("file");
        // With no file, no progress callbacks are passed. The result event (ADD_EDIT_TIMELINE_POST) then stops
        // the service.
        NetworkController.getInstance().addEditTimeLinePost(timeLinePost,file, file == null ? null : callbacks);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if(fileUploadNotification!=null){
            fileUploadNotification.deleteNotification();
        }

        EventBus.getDefault().unregister(FileUploadService.this);
        super.onDestroy();
    }

    /**
     * A failed event removes the notification but does not stop the service. Any other event
     * redraws the percentage; for example, progress 37 is passed as "37".
     */
    @Subscribe
    public void onEvent(FileUpload event) {
        if (fileUploadNotification != null) {
            if(event.isFailed){
                fileUploadNotification.deleteNotification();
            }
            else {
                fileUploadNotification.updateNotification(event.progress + "", "", "");
            }
        }
    }

    @Subscribe
    public void onEvent(EventBusData data) {
        // Any ADD_EDIT_TIMELINE_POST result, success or failure, removes the foreground
        // notification and ends the service.
        if (data.getResponseCode() == EventBusKeys.ADD_EDIT_TIMELINE_POST) {
            stopForeground(true);
            stopSelf();
        }
    }

    private void postObjectResponse(boolean isSuccess, int requestCode, String message, Object data) {
        EventBusData eventBusData = new EventBusData(isSuccess, requestCode, message, data);
        //noinspection unchecked
        EventBus.getDefault().post(eventBusData);
    }

    private ProgressRequestBody.UploadCallbacks callbacks = new ProgressRequestBody.UploadCallbacks() {
        @Override
        public void onProgressUpdate(int percentage) {
            fileUploadNotification.updateNotification(String.valueOf(percentage), "", "");
        }

        // The failure state is posted first; stopForeground(true) and onDestroy's
        // deleteNotification then act on the same notification ID.
        @Override
        public void onError(String message) {
            fileUploadNotification.failUploadNotification();
            stopForeground(true);
            FileUploadService.this.stopSelf();
        }

        @Override
        public void onFinish(String message) {
            // Posting 100 also cancels the notification and nulls the builder before the service
            // stops.
            fileUploadNotification.updateNotification("100", "", "");
            stopForeground(true);
            FileUploadService.this.stopSelf();
        }
    };

}
