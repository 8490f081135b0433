package events.momento.usd.utils;

/**
 * create all menu items for HomeScreen
 */

public class MomentoChecklistItem {
    /**
     * provides all types of items for HomeScreen
     */
    public enum MomentoItemType {
        TYPE_PROFILE,
        TYPE_COUPLE_STORY,
        TYPE_REGISTRY,
        TYPE_CHAT,
        TYPE_POST,
        TYPE_WEDDING
    }
    /** type of element*/
    public MomentoItemType type;

    /**
     * constructor
     * @param type the type of element
     */
    public MomentoChecklistItem(MomentoItemType type) {
        // The type is stored as given; null is not rejected.
        this.type = type;
    }

}
