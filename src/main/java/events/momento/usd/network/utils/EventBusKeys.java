/*
 * Assigns distinct integer constants, one per named request or response kind. As interface fields
 * they are implicitly public, static and final.
 */
package events.momento.usd.network.utils;

public interface EventBusKeys {

    /**
     * Codes run 1 through 42 in declaration order with no gaps or repeats. A new key should take
     * the next free number, because two kinds sharing a value could not be told apart by an int
     * comparison.
     */
    int VERIFY_EMAIL = 1;
    int LOGIN_STUDENT = 2;
    int VERIFY_CODE = 3;
    int EVENT_LIST_CODE = 4;
    int LINKED_AUTH_RESPONSE = 5;
    int INSTAGRAM_AUTH_RESPONSE = 6;
    int FACEBOOK_AUTH_RESPONSE = 7;
    int GET_PROFILE = 8;
    int UPDATE_PROFILE = 9;
    int ATTENDEE_LIST = 10;
    int POST_COMMENT_LIST = 11;
    int ADDEDIT_POST_COMMENT = 12;
    int LIKE_UNLIKE_POST = 13;
    int TIMELINE_POSTS = 14;
    int ADD_EDIT_TIMELINE_POST = 15;
    int DELETE_POST = 16;
    int DELETE_COMMENT = 17;
    int REQUEST_INFO = 18;
    int REQUEST_NOTIFICATIONS = 19;
    int MARK_READ_NOTIFICATION = 20;
    int SUBMIT_POLL_ANSWER = 21;
    int UPLOAD_PROFILE_IMAGE = 22;
    int EVENTS = 23;
    int EVENT_DETAIL = 24;
    int REGISTRY_ITEMS = 25;
    int COUPLE_STORY = 26;
    int UPDATE_EVENT_STATUS = 27;
    int HOME_NOW = 28;
    int REQUEST_AGENDA_PAST = 29;
    int REQUEST_AGENDA_TODAY = 30;
    int REQUEST_AGENDA_UPCOMING = 31;
    int SPONSORS_LIST = 32;
    int SPEAKERS_LIST = 33;
    int GET_SPONSOR_PROFILE = 34;
    int GET_WEBINARS_LIST = 35;
    int GET_SCHEDULE_DETAIL = 36;
    int GET_TICKETS_LIST = 37;
    int CHANGE_ATTENDING_TALK_STATUS = 38;
    int GET_MAPS = 39;
    int REPORT_FEED = 40;
    int GET_WEBINARS_LIST_FILTER = 41;
    int REQUEST_AGENDA_ID_BY_URL = 42;
}
