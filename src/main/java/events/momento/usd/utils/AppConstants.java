package events.momento.usd.utils;

/**
 * Date patterns (SimpleDateFormat) shared by the screens and the backend, and social photo URLs.
 */
public class AppConstants {

    /**
     * Date of an event in a push payload ("event_date" of a type 2 message), e.g. "21/03/2019".
     */
    public static final String EVENT_DATE_FORMAT = "dd/MM/yyyy";

    /**
     * How the screens show a date (notification rows, event push text), e.g. "Mar 21, 2019".
     */
    public static final String APP_DATE_FORMAT = "MMM dd, yyyy";

    /**
     * Date and 12-hour time the backend sends for comments, without the AM/PM marker: callers
     * append " a", so a comment timestamp reads "03/21/2019 02:05 PM" (Pacific time).
     */
    public static final String SERVER_DATE_FORMAT = "MM/dd/yyyy hh:mm";

    /**
     * Date of an event in the events list ("date" of an event), like session dates, e.g.
     * "21/03/2019".
     */
    public static final String EVENT_SCHEDULE_DATE_FORMAT = "dd/MM/yyyy";

    private static final String FACEBOOK_PHOTO_URL = "https://graph.facebook.com/%s/picture?type=large";
    private static final String LINKEDIN_PHOTO_URL = "https://api.linkedin.com/v1/people/id=%s/picture-url";

    /**
     * Profile photo of the Facebook user with the given id.
     */
    public static String getFacebookPhotoUrl(String facebookId) {
        return String.format(FACEBOOK_PHOTO_URL, facebookId);
    }

    /**
     * Profile photo of the LinkedIn member with the given id.
     */
    public static String getLinkedInPhotoUrl(String linkedInId) {
        return String.format(LINKEDIN_PHOTO_URL, linkedInId);
    }
}
