/*
 * Builds a menu list in which plain entries show a name and an optional icon, and LIST entries get
 * a dropdown that expands a nested list of schedule filters. The nested list is another
 * MenuListAdapter, fed by getSubItems, which reads the current department's session tracks and
 * types from AppSession. Tapping a sub-item stores that name as a filter in shared preferences and
 * opens ScheduleActivity. Expanded state lives on each MenuItems object, so it survives row
 * recycling.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.ui.activities.ScheduleActivity;
import events.momento.usd.ui.views.FixHeightListView;
import events.momento.usd.utils.MenuItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MenuListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The menu entries; the dropdown click handler flips their isExpanded flags in place.
     */
    private List<MenuItems> mItems;

    public MenuListAdapter(Context context, List<MenuItems> items) {
        super();
        mContext = context;
        mItems = items;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MenuItems getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MenuItemHolder holder;

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.item_listview_menu, null);

            holder = new MenuItemHolder();

            holder.txtName = convertView.findViewById(R.id.name);
            holder.imgIcon = convertView.findViewById(R.id.icon);
            holder.dropdown = convertView.findViewById(R.id.dropdown);
            holder.expandView = convertView.findViewById(R.id.expandView);
            holder.arrow = convertView.findViewById(R.id.arrow);
            holder.listView = convertView.findViewById(R.id.subItems_listview);

            convertView.setTag(holder);

        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        // Dropdown and expand visibility and the arrow rotation are set on every bind from the
        // entry's own type and flag, since a reused row may have shown another entry; the arrow
        // turns 180 degrees when expanded.
        holder.dropdown.setVisibility(mItems.get(position).type == MenuItems.MenuItemType.LIST ? View.VISIBLE : View.GONE);
        holder.expandView.setVisibility(mItems.get(position).type == MenuItems.MenuItemType.LIST && mItems.get(position).isExpanded ? View.VISIBLE : View.GONE);
        holder.arrow.setRotation(mItems.get(position).isExpanded ? 180 : 0);

        if (mItems.get(position).type == MenuItems.MenuItemType.LIST) {
            // A fresh child adapter and click listener are made each time a LIST row is bound. The
            // listener calls getSubItems again, so index i refers to the list rebuilt at tap time.
            MenuListAdapter menuListAdapter = new MenuListAdapter(mContext, getSubItems());
            holder.listView.setAdapter(menuListAdapter);
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    goToScheduleWithFilter(getSubItems().get(i).name);
                }
            });

            final MenuItemHolder itemHolder = holder;
            holder.dropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped on the data item for the position captured at this bind,
                    // so the state persists when the row is later rebound.
                    mItems.get(position).isExpanded = !mItems.get(position).isExpanded;
                    // beginDelayedTransition must run before the visibility change so that change
                    // is animated.
                    TransitionManager.beginDelayedTransition(itemHolder.expandView);
                    itemHolder.expandView.setVisibility(mItems.get(position).isExpanded ? View.VISIBLE : View.GONE);
                    itemHolder.arrow.setRotation(mItems.get(position).isExpanded ? 180 : 0);
                }
            });
        }

        holder.txtName.setText(mItems.get(position).name);

        // An iconId of -1 marks an entry without an icon; INVISIBLE still keeps the icon's space
        // in the layout.
        if (mItems.get(position).iconId != -1) {
            holder.imgIcon.setVisibility(View.VISIBLE);
            holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, mItems.get(position).iconId));
        } else {
            holder.imgIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Order is the "attending" entry first with no icon (-1), then one entry per session track
     * with ic_topic, then one per session type with ic_type. Two tracks and three types give 6
     * entries. getIdentifier returns 0 when a drawable name is not found.
     */
    private List<MenuItems> getSubItems() {
        List<MenuItems> subItems = new ArrayList<>();
        subItems.add(new MenuItems(mContext.getString(R.string.attending), -1));
        for (int i = 0; i < AppSession.getInstance().getCurrentDepartment().sessionTracks.size(); i++) {
            int icon = mContext.getResources().getIdentifier("ic_topic", "drawable", mContext.getPackageName());
            subItems.add(new MenuItems(AppSession.getInstance().getCurrentDepartment().sessionTracks.get(i).name, icon));
        }
        for (int i = 0; i < AppSession.getInstance().getCurrentDepartment().sessionTypes.size(); i++) {
            int icon = mContext.getResources().getIdentifier("ic_type", "drawable", mContext.getPackageName());
            subItems.add(new MenuItems(AppSession.getInstance().getCurrentDepartment().sessionTypes.get(i).name, icon));
        }
        return subItems;
    }

    static class MenuItemHolder {
        TextView txtName;
        ImageView imgIcon;
        ImageView arrow;
        LinearLayout dropdown;
        LinearLayout expandView;
        FixHeightListView listView;
    }

    /**
     * Wraps the value in a one-element set and passes it to saveFilterValues before starting
     * ScheduleActivity, so the filter is stored before the new screen opens.
     */
    private void goToScheduleWithFilter(String filterValue) {

        List<String> filterList = new ArrayList<>();
        filterList.add(filterValue);
        Set<String> filterSet = new HashSet<>(filterList);

        AppSharedPreferences.getInstance(mContext).saveFilterValues(filterSet);

        Intent intent = new Intent(mContext, ScheduleActivity.class);
        mContext.startActivity(intent);
    }
}
