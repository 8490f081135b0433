// Stand-in for the Material-Calendar-View library (not served here): a day of the calendar with the drawable that marks it.
package com.applandeo.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

public class EventDay {

    private final Calendar day;
    final Drawable drawable;
    private boolean enabled = true;

    public EventDay(Calendar day, Drawable drawable) {
        this.day = day;
        this.drawable = drawable;
    }

    public Calendar getCalendar() {
        return day;
    }

    /** False for a day outside the calendar's minimum and maximum dates. */
    public boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
