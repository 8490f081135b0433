package events.momento.usd.utils;

import android.content.Context;

import events.momento.usd.R;

import java.util.ArrayList;

/**
 * create all menu Items for Main screen
 */

public class MenuItems {
    /**
     * enum provides all types of menu elements
     */
    public enum MenuItemType {
        NORMAL,
        LIST
    }
    /** type of menu element*/
    public MenuItemType type;
    /** is element expanded*/
    public boolean isExpanded = false;
    /** name of current element*/
    public String name;
    /** id of icon that will be displayed*/
    public int iconId;

    /**
     * item constructor
     * @param name the name of element/
     * @param iconId icon id
     */
    public  MenuItems(String name, int iconId) {
        this.type = MenuItemType.NORMAL;
        this.name = name;
        this.iconId = iconId;
    }

    /**
     * loads menu items from string and images resources
     * @param context the context of parent from which method was called
     * @return array with menu elements
     */
    public static ArrayList<MenuItems> getMenuItemsFromFiles(Context context) {
        ArrayList<MenuItems> result = new ArrayList<>();

        String[] men_names = context.getResources().getStringArray(R.array.menuItems_names);
        String[] men_imgs = context.getResources().getStringArray(R.array.menuItems_imgs);
        // Both resource arrays are paired by index, so a length mismatch yields an empty menu
        // rather than names with the wrong icons.
        if (men_imgs.length != men_names.length) return result;

        int iconID;
        MenuItems tempItem;
        // Items keep the order of the resource arrays.
        for (int i = 0; i < men_imgs.length; i++) {

            // getIdentifier returns 0 when no drawable has that name, so such an item gets icon id
            // 0.
            iconID = context.getResources().getIdentifier(men_imgs[i], "drawable",
                    context.getPackageName());
            tempItem = new MenuItems(men_names[i], iconID);

            // Only the item whose name equals the sessions string becomes an expandable LIST
            // entry; all others stay NORMAL.
            if (tempItem.name.equals(context.getString(R.string.sessions))) {
                tempItem.type = MenuItemType.LIST;
            }

            result.add(tempItem);
        }


        return result;
    }

}
