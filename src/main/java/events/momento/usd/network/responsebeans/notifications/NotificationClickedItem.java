/*
 * Unmapped holder pairing a notification with an index and an action code.
 */
package events.momento.usd.network.responsebeans.notifications;

public class NotificationClickedItem {
    public int index;
    public int action;
    public GeneralNotification generalNotification;
}
