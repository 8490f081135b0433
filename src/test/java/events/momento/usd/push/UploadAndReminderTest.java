/*
 * Covers the background post upload and the scheduled reminder. setUp reaches the main screen,
 * moves its pager to page 2 and waits for the feed to load, so each upload test can see its new
 * post appear there. FileUploadService is built from an intent carrying a timeline post and,
 * optionally, a file. Creating the service must show a foreground notification titled
 * file_uploading. After startCommand, the test waits for the feed to update, for the service to
 * stop itself and for progress notification 1111 to disappear. ProgressRequestBody is checked on
 * its own for final progress and a single finish callback. Utils.setScheduleNotification is
 * followed from its alarm to notification 12, and from that notification to SplashActivity.
 */
package events.momento.usd.push;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import events.momento.usd.AppRunner;
import events.momento.usd.R;
import events.momento.usd.network.requestbeans.ProgressRequestBody;
import events.momento.usd.network.responsebeans.timeline.AddEditTimeLinePost;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.SplashActivity;
import events.momento.usd.utils.FileUploadService;
import events.momento.usd.utils.Utils;

import okio.Buffer;

import static events.momento.usd.push.PushSupport.notification;
import static events.momento.usd.push.PushSupport.text;
import static events.momento.usd.push.PushSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 the background post upload and J21 the scheduled reminder. */
@RunWith(RobolectricTestRunner.class)
public class UploadAndReminderTest {

    @Rule
    public final AppRunner app = new AppRunner();
    private MainActivity main;

    @Before
    public void setUp() {
        main = app.main(PushSupport.EMAIL, PushSupport.TOKEN);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // The wait ensures the feed's first load is done, so a later match on a post's text can
        // only come from the upload.
        assertTrue(app.runUntil(() -> AppRunner.visibleText(main).contains("Anyone want to practice interview questions this week?"), 20000));
    }

    /**
     * Writes size zero bytes into the cache directory; calling it again with the same name
     * overwrites the file.
     */
    private File file(String name, int size) throws IOException {
        File file = new File(main.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private Intent intent(String departmentId, String text) {
        AddEditTimeLinePost post = new AddEditTimeLinePost();
        post.email = PushSupport.EMAIL;
        post.attendeeToken = PushSupport.TOKEN;
        // The department id travels in weddingToken, and the backend's answer depends on it: "1"
        // is accepted and "9" is rejected in the tests below.
        post.weddingToken = departmentId;
        post.postText = text;
        return new Intent(main, FileUploadService.class).putExtra("timeLinePost", post);
    }

    private ServiceController<FileUploadService> upload(String departmentId, String text) throws IOException {
        Intent intent = intent(departmentId, text).putExtra("file", file("poster.png", 5000));
        ServiceController<FileUploadService> service = Robolectric.buildService(FileUploadService.class, intent).create();
        // The foreground notification must already be in place after create, before any start
        // command arrives.
        assertEquals(main.getString(R.string.file_uploading), title(shadowOf(service.get()).getLastForegroundNotification()));
        // startCommand(0, 1) passes no flags and start id 1.
        return service.startCommand(0, 1);
    }

    @Test
    public void uploadedPostReachesFeedAndProgressEnds() throws IOException {
        ServiceController<FileUploadService> service = upload("1", "Poster for the fair");
        assertTrue(app.runUntil(() -> AppRunner.visibleText(main).contains("Poster for the fair"), 20000));
        // The test waits for both conditions together: the service stopping itself and progress
        // notification 1111 going away.
        assertTrue(app.runUntil(() -> shadowOf(service.get()).isStoppedBySelf() && notification(1111) == null, 5000));
        // The backend logs the uploaded size, so seeing 5000 bytes confirms the whole file was
        // sent.
        assertTrue(app.backend.getLog().stream().anyMatch(line -> line.contains("(5000 bytes)")));
    }

    @Test
    public void rejectedUploadEndsProgressWithTheServerMessage() throws IOException {
        ServiceController<FileUploadService> service = upload("9", "Wrong department");
        assertTrue(app.runUntil(() -> shadowOf(service.get()).isStoppedBySelf(), 20000));
        // The condition is always false, so this simply runs the loop for one second to let the
        // toast and notification updates settle.
        app.runUntil(() -> false, 1000);
        assertNull(notification(1111));
        // On rejection, the server's message reaches the user as a toast.
        assertEquals("You are not a member of this department", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postWithoutFileStopsTheServiceThatTheSystemDoesNotRestart() {
        Intent intent = intent("1", "No picture this time");
        ServiceController<FileUploadService> service = Robolectric.buildService(FileUploadService.class, intent).create();
        // onStartCommand is called directly to read its return value; START_NOT_STICKY means the
        // system does not recreate the service after killing it.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(intent, 0, 1));
        assertTrue(app.runUntil(() -> AppRunner.visibleText(main).contains("No picture this time"), 20000));
        assertTrue(app.runUntil(() -> shadowOf(service.get()).isStoppedBySelf(), 5000));
    }

    @Test
    public void uploadProgressReachesAHundredAndFinishesOnce() throws IOException {
        // A 5000-byte file and a 300000-byte file both must end at 100 percent with exactly one
        // finish callback.
        for (int size : new int[]{5000, 300_000}) {
            List<Integer> progress = new ArrayList<>();
            List<String> finished = new ArrayList<>();
            new ProgressRequestBody(file("upload.bin", size), new ProgressRequestBody.UploadCallbacks() {
                public void onProgressUpdate(int percentage) { progress.add(percentage); }
                public void onError(String message) { }
                public void onFinish(String path) { finished.add(path); }
            }).writeTo(new Buffer());
            // The callbacks may be posted to the main looper, so it is advanced by one second
            // before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(100, (int) progress.get(progress.size() - 1));
            assertEquals(1, finished.size());
        }
    }

    @Test
    public void scheduledReminderIsPostedWhenItsAlarmFiresAndOpensSplash() throws Exception {
        // Sets the reminder 15 minutes ahead: 15 × 60000 ms = 900000 ms from now.
        long at = System.currentTimeMillis() + 15 * 60_000L;
        Utils.setScheduleNotification("Starts in 15 minutes", "Spring Career Fair", at);
        Application context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(at, alarm.triggerAtTime);
        // Nothing is shown before the alarm fires.
        assertNull(notification(12));
        // Sending the alarm's PendingIntent has the effect of the alarm going off, and idling the
        // main looper lets the receiver post notification 12.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification shown = notification(12);
        assertEquals("Spring Career Fair", title(shown));
        assertEquals("Starts in 15 minutes", text(shown));
        // Tapping the notification's content intent must start SplashActivity.
        shown.contentIntent.send();
        assertEquals(SplashActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
