package events.momento.usd.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date text conversions. Patterns are SimpleDateFormat patterns read and written in Locale.US, so
 * "hh:mm:a" reads "09:30:PM". A date that does not parse with its pattern comes back unchanged (""
 * for null), so a label shows the text as given.
 */
public class DateHelper {

    /**
     * Reads date with fromFormat and writes it with toFormat, e.g. "21/03/2019", "dd/MM/yyyy",
     * "MMM dd," gives "Mar 21,".
     */
    public static String changeFormat(String date, String fromFormat, String toFormat) {
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.US).parse(date);
            return new SimpleDateFormat(toFormat, Locale.US).format(parsed);
        } catch (Exception e) {
            return date == null ? "" : date;
        }
    }

    /**
     * Reads date with fromFormat as a time in the time zone named timeZone (e.g.
     * "America/Los_Angeles") and writes it with toFormat in the device's time zone.
     */
    public static String convertTimeZonedDate(String date, String fromFormat, String timeZone, String toFormat) {
        try {
            SimpleDateFormat fromDateFormat = new SimpleDateFormat(fromFormat, Locale.US);
            fromDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            Date parsed = fromDateFormat.parse(date);
            SimpleDateFormat toDateFormat = new SimpleDateFormat(toFormat, Locale.US);
            toDateFormat.setTimeZone(TimeZone.getDefault());
            return toDateFormat.format(parsed);
        } catch (Exception e) {
            return date == null ? "" : date;
        }
    }

    /**
     * The current device time written with format.
     */
    public static String getDateToday(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    /**
     * True when date, read with format, falls on today's calendar day; false when it does not
     * parse.
     */
    public static boolean isTodayDate(String format, String date) {
        try {
            Date parsed = new SimpleDateFormat(format, Locale.US).parse(date);
            Calendar day = Calendar.getInstance();
            day.setTime(parsed);
            Calendar today = Calendar.getInstance();
            return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        } catch (Exception e) {
            return false;
        }
    }
}
