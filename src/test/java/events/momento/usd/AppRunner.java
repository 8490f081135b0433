package events.momento.usd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.MomentoBackend;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.MomentoServiceFactory;
import events.momento.usd.ui.activities.MainActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: a fresh backend stand-in on 127.0.0.1 that the
 * app's base-URL setting points at, and the system's part of starting the activities the app asks for.
 * A test holds one as a JUnit rule: {@code @Rule public final AppRunner app = new AppRunner();}
 */
public class AppRunner extends ExternalResource {

    public MomentoBackend backend;
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Override
    protected void before() {
        backend = MomentoBackend.start(0);
        System.setProperty("momento.baseUrl", backend.getBaseUrl());
        // Singletons outlive one test in Robolectric's sandbox; the app builds them anew on first use.
        clear(MomentoServiceFactory.class, "api");
        clear(AppSharedPreferences.class, "uniqInstance");
        clear(EventBus.class, "defaultInstance");
        try {
            // ButterKnife ignores clicks until a posted runnable re-enables them; a test can end before it runs.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            Field session = AppSession.class.getDeclaredField("ourInstance");
            session.setAccessible(true);
            java.lang.reflect.Constructor<AppSession> ctor = AppSession.class.getDeclaredConstructor();
            ctor.setAccessible(true);
            session.set(null, ctor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a student as the sign-in screens store one. */
    public void signIn(String email, String token) {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsTutorialViewed(true);
        prefs.saveUserEmail(email);
        prefs.saveStudentToken(token);
        prefs.setIsLoggedIn(true);
    }

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, as the launcher does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until the current screen is of the given type. */
    public <T extends Activity> T reach(Class<T> type) {
        boolean reached = runUntil(() -> type.isInstance(current()), 15000);
        assertTrue("never reached " + type.getSimpleName() + ", at " + current(), reached);
        return type.cast(current());
    }

    /** Signs in as the given student, starts the launcher and waits for the main screen. */
    public MainActivity main(String email, String token) {
        signIn(email, token);
        launch();
        return reach(MainActivity.class);
    }

    /** The newest activity that is neither finishing nor destroyed. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** Runs the main looper, the clock and the network, starting every activity the app asks for and destroying each that finished, until cond holds. */
    public boolean runUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            if (cond.getAsBoolean()) return true;
        }
        return false;
    }

    /** Lets the app run until nothing new has happened for a while. */
    public Activity settle() {
        Activity last = null;
        int quiet = 0;
        long end = System.currentTimeMillis() + 20000;
        while (quiet < 60 && System.currentTimeMillis() < end) {
            step();
            Activity now = current();
            quiet = now == last ? quiet + 1 : 0;
            last = now;
        }
        return last;
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < started.size(); i++) {
            Activity a = started.get(i).get();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
            // The system destroys an activity that has finished.
            if (a.isFinishing() && !a.isDestroyed()) started.get(i).close();
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void after() {
        for (ActivityController<? extends Activity> c : started) {
            if (!c.get().isDestroyed()) c.close();
        }
        backend.stop();
    }

    /** The text of every TextView under v that is VISIBLE with its parents up to v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of every shown TextView on the activity's screen, in layout order. */
    public static List<String> visibleText(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static void savePng(Activity activity, File file) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
