/*
 * A single callback that receives a schedule entry, its list position and the attending status to
 * apply.
 */
package events.momento.usd.ui.listeners;

import events.momento.usd.network.responsebeans.AttendingStatus;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;

public interface OnAgendaStatusChanged {

    void changeStatus(EventScheduleDetail item, int position, AttendingStatus status);
}
