/*
 * Action codes 1 to 3; interface fields are implicitly public, static and final.
 */
package events.momento.usd.network.responsebeans.notifications;

public interface NotificationActions {
    int notify = 1;
    int answer = 2;
    int delete = 3;
}
