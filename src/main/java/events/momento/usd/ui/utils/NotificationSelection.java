package events.momento.usd.ui.utils;

import events.momento.usd.network.responsebeans.notifications.GeneralNotification;

/**
 * Holds a selected notification together with its position and read status
 */

public class NotificationSelection {
    //tag to recognize every item uniquely
    public String tag;
    //index of item in adapter
    public int index;
    //generalNotification holds the current notification
    public GeneralNotification generalNotification;
    //Represents the current index of adapter in List of Adapters
    public int sectionIndex;
    //read status to apply to the notification
    public int readStatus;

}
