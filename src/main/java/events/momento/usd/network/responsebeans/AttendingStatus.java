/*
 * Three attendance states for a user: not attending, attending, or speaker.
 */
package events.momento.usd.network.responsebeans;

public enum  AttendingStatus
{
   NO_ATTENDING,ATTENDING , SPEAKER
}
