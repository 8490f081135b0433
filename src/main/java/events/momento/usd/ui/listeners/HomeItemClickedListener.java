/*
 * Callback pair: one receives a checklist item type, the other takes no arguments.
 */
package events.momento.usd.ui.listeners;

import events.momento.usd.utils.MomentoChecklistItem;

public interface HomeItemClickedListener {
    void onClicked(MomentoChecklistItem.MomentoItemType type);

    void goToSchedule();
}
