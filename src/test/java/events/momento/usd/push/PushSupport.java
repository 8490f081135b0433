/*
 * Helpers shared by the push tests. map builds message data from alternating keys and values, and
 * withText searches a view tree depth-first. notification, text and title read what Robolectric's
 * NotificationManager shadow recorded.
 */
package events.momento.usd.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The steps the tests of this package share: a student signed in and on the main screen, and what the status bar shows. */
class PushSupport {

    static final String EMAIL = "alex.rivera@sandiego.edu";
    static final String TOKEN = "alex-token-1001";

    /**
     * Takes the arguments two at a time, so map("type", "0", "message", "Hi") gives {type=0,
     * message=Hi}. An odd argument count throws when the missing value is read, and a repeated key
     * keeps its last value.
     */
    static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** The first view under root that is a TextView showing exactly text. */
    static View withText(View root, String text) {
        // Compares the whole string, so " Afternoons" and "Afternoons" count as different texts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            // Searches depth-first, visiting children in index order; the first match found is
            // returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Notification notification(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when no notification with that id is showing, which the tests use to check
        // that nothing is shown.
        return shadowOf(nm).getNotification(id);
    }

    static String text(Notification notification) {
        // String.valueOf turns a missing extra into the text "null" instead of throwing, but a
        // null notification still throws here.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    static String title(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
}
