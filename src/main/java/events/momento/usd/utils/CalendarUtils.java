package events.momento.usd.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {

    /**
     * First letter of the weekday of calendar in the context's language, e.g. "M" for a Monday.
     */
    public static String getFirstLetterOfTheWeek(Context context, Calendar calendar) {
        Locale locale = context.getResources().getConfiguration().locale;
        String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        return dayName.substring(0, 1).toUpperCase(locale);
    }
}
