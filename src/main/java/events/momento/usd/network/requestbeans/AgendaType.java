/*
 * Lists three agenda time buckets: past, today and upcoming.
 */
package events.momento.usd.network.requestbeans;

public enum AgendaType {

    PAST,
    TODAY,
    UPCOMING

}
