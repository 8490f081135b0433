/*
 * Exercises the local stores directly: DatabaseHandler's notifications table, through raw SQL
 * inserts and mark-read calls, and AppSharedPreferences after AppRunner.signIn. The tests check
 * that the unread count ignores a repeated mark-read and that a database stored at an older
 * version opens after the upgrade. They also check that preference counters never drop below zero,
 * and that clearData resets the token, the login flag and the counts.
 */
package events.momento.usd.push;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import events.momento.usd.AppRunner;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.ui.database.DatabaseHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stores the push jobs rest on: the notifications table and the preference keys. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Rule
    public final AppRunner app = new AppRunner();
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void notificationsCountAsUnreadUntilMarkedRead() {
        DatabaseHandler db = new DatabaseHandler(context);
        assertEquals(0, db.getNonReadNotifications());
        SQLiteDatabase sql = db.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("content", "Which workshop time works best for you?");
        // insert returns the new row id, which notificationRead then uses to mark that row as
        // read.
        long first = sql.insert("notifications", null, row);
        // Inserting the same content again creates a second, separate row.
        sql.insert("notifications", null, row);
        assertEquals(2, db.getNonReadNotifications());
        db.notificationRead(first);
        // Marking the same row twice must count once: two rows with one marked read leave 1
        // unread.
        db.notificationRead(first);
        assertEquals(1, db.getNonReadNotifications());
        db.close();
    }

    @Test
    public void databaseOfAnOlderVersionOpensAfterTheUpdate() {
        DatabaseHandler old = new DatabaseHandler(context);
        // Setting the stored version to 4 makes the next open run the upgrade path.
        old.getWritableDatabase().setVersion(4);
        old.close();
        DatabaseHandler db = new DatabaseHandler(context);
        // Reading the count after reopening proves the upgraded table can be queried.
        assertEquals(0, db.getNonReadNotifications());
        db.close();
    }

    @Test
    public void signInKeysAreReadBackAndCountsStayAtOrAboveZero() {
        app.signIn(PushSupport.EMAIL, PushSupport.TOKEN);
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(context);
        assertEquals(PushSupport.TOKEN, prefs.getStudentToken());
        // Once a token is stored, the argument does not change the result.
        assertEquals(PushSupport.TOKEN, prefs.getStudentToken("ignored"));
        prefs.setEmailVerified("dana.brooks@sandiego.edu");
        assertTrue(prefs.isEmailVerified("dana.brooks@sandiego.edu"));
        assertEquals("dana.brooks@sandiego.edu", prefs.getEmailVerified());
        assertEquals(PushSupport.EMAIL, prefs.getUserEmail());
        prefs.updateNotificationCount(1);
        // Starting from 1, two decreases would give -1; the count stops at 0 instead.
        prefs.decreaseNotificationCount();
        prefs.decreaseNotificationCount();
        assertEquals(0, prefs.getNotificationCount());
        prefs.updateMessageNotificationCount(3);
        assertEquals(3, prefs.getMessageNotificationCount());
        // clearData resets the message notification count as well as the sign-in values.
        prefs.clearData();
        assertNull(prefs.getStudentToken());
        assertFalse(prefs.getIsLoggedIn());
        assertEquals(0, prefs.getMessageNotificationCount());
    }
}
