/*
 * Callbacks that report a selected position, a running count of selected items, or a chosen
 * Student.
 */
package events.momento.usd.ui.listeners;

import events.momento.usd.network.responsebeans.Student;

public interface OnItemSelected {
    void onItemSelected(int position);

    void numberOfItemsSelected(int numberOfItemsSelected);

    void onAttendeeSelected(Student student);
}
