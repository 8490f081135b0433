/*
 * Keeps a local SQLite database with three tables, for chats, notifications and a checklist, which
 * onCreate builds together. Any version change drops all three tables and builds them again, so
 * stored rows are lost on upgrade. Of the stored data, only notifications are used here: one call
 * marks a row as read and another counts unread rows, both through the read column, which defaults
 * to 0 on insert.
 */
package events.momento.usd.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 5;

    // Database Name
    private static final String DATABASE_NAME = "MomentoEventsDb";

    // Table names
    private static final String TABLE_CHATS = "chats";
    private static final String TABLE_NOTIFICATIONS = "notifications";
    private static final String TABLE_CHECKLIST = "checklist";

    // Chats Table Columns names
    private static final String KEY_CHAT_ID = "id";
    private static final String KEY_CHAT_URL = "url";
    private static final String KEY_CHAT_IDS = "ids";
    private static final String KEY_CHAT_NAME = "name";

    // Notification Table Columns names
    private static final String KEY_NOTIFICATION_ID = "id";
    private static final String KEY_NOTIFICATION_CONTENT = "content";
    private static final String KEY_NOTIFICATION_USER = "user";
    private static final String KEY_NOTIFICATION_TIMESTAMP = "timestamp";
    private static final String KEY_NOTIFICATION_READ = "read";

    // Checklist Table Columns names
    private static final String KEY_CHECKLIST_ID = "id";
    private static final String KEY_CHECKLIST_TITLE = "title";
    private static final String KEY_CHECKLIST_DESCRIPTION = "description";
    private static final String KEY_CHECKLIST_DATE = "date";
    private static final String KEY_CHECKLIST_CATEGORY = "category";
    private static final String KEY_CHECKLIST_DONE = "done";

    /**
     * SQLiteOpenHelper opens the database lazily, so onCreate runs on the first
     * getWritableDatabase call, and onUpgrade runs when the stored version differs from 5.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CHATS_TABLE = "CREATE TABLE " + TABLE_CHATS + "("
                + KEY_CHAT_ID + " INTEGER PRIMARY KEY," + KEY_CHAT_URL + " TEXT,"
                + KEY_CHAT_IDS + " TEXT," + KEY_CHAT_NAME + " TEXT)";
        db.execSQL(CREATE_CHATS_TABLE);

        // timestamp and read both have defaults, so a row inserted with only content and user gets
        // the current time and read = 0, which counts as unread.
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + TABLE_NOTIFICATIONS + "("
                + KEY_NOTIFICATION_ID + " INTEGER PRIMARY KEY," + KEY_NOTIFICATION_CONTENT + " TEXT,"
                + KEY_NOTIFICATION_USER + " TEXT," + KEY_NOTIFICATION_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                + KEY_NOTIFICATION_READ + " INTEGER DEFAULT 0" + ")";
        db.execSQL(CREATE_NOTIFICATION_TABLE);

        // Checklist rows default date to the current time and category and done to 0.
        String CREATE_CHECKLIST_TABLE = "CREATE TABLE " + TABLE_CHECKLIST + "("
                + KEY_CHECKLIST_ID + " INTEGER PRIMARY KEY, " + KEY_CHECKLIST_TITLE + " TEXT,"
                + KEY_CHECKLIST_DESCRIPTION + " TEXT, " + KEY_CHECKLIST_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                + KEY_CHECKLIST_CATEGORY + " INTEGER DEFAULT 0, " + KEY_CHECKLIST_DONE + " INTEGER DEFAULT 0" + ")";
        db.execSQL(CREATE_CHECKLIST_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop table if exist
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHATS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHECKLIST);

        // Creating tables again
        onCreate(db);
    }

    public void notificationRead(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is a long, so it goes straight into the where clause and whereArgs is null. If no
        // row has this id, update changes nothing and raises no error.
        String where = KEY_NOTIFICATION_ID + "=" + id;

        ContentValues values = new ContentValues();
        // Setting read to 1 takes the row out of the count that getNonReadNotifications returns.
        values.put(KEY_NOTIFICATION_READ, 1);

        db.update(TABLE_NOTIFICATIONS, values, where, null);
    }

    public int getNonReadNotifications() {
        SQLiteDatabase db = this.getWritableDatabase();

        // COUNT LINES sql command
        Cursor cur = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_NOTIFICATIONS + " WHERE " + KEY_NOTIFICATION_READ + "='0'", null);
        // COUNT(*) always returns exactly one row, so moveToFirst succeeds and column 0 holds the
        // number, which is 0 for an empty table. The quoted '0' matches integer zeros because the
        // read column has INTEGER affinity.
        cur.moveToFirst();

        // Get the count from the first column of the result
        int count = cur.getInt(0);
        cur.close();

        return count;
    }

}
