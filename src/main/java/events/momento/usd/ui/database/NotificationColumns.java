/*
 * Names a notification table and its columns as shared string constants. Nothing here creates that
 * table, and its names differ from the notifications table that DatabaseHandler builds.
 */
package events.momento.usd.ui.database;

public interface NotificationColumns {

    public static final String NOTIFICATION_ID = "notification_id";

    public static final String ID = "id";

    public static final String NOTIFICATION_TABLE = "notification_table";

    public static final String TITLE = "title";

    public static final String MESSAGE = "message";

    public static final String MESSAGE_TIME = "time";

    public static final String TYPE = "type";
    public static final String ANSWERS = "answers";
    public static final String MEDIA = "media";
    public static final String REPLY = "reply";


}
