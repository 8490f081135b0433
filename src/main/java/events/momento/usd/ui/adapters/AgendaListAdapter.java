/*
 * Renders each EventScheduleDetail as a session row in a ListView. A row holds the title, a
 * date-and-time range formatted to the user's 12/24-hour preference, two eligibility tag badges,
 * and track and type labels. The track and type names and colors are looked up in the current
 * department held by AppSession. Inflated rows keep their child views in a MenuItemHolder stored
 * as the view tag, so recycled rows skip the lookups. getItem returns null, so callers must index
 * their own list by position.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.network.responsebeans.CategoryItem;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;
import events.momento.usd.utils.DateHelper;
import events.momento.usd.utils.MenuItems;
import events.momento.usd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class AgendaListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<EventScheduleDetail> mItems;

    public AgendaListAdapter(Context context, List<EventScheduleDetail> items) {
        mContext = context;
        mItems = items;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Returns null for every position; the MenuItems return type is unrelated to the
     * EventScheduleDetail data.
     */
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

        MenuItemHolder holder = null;

        if (convertView == null) {
            // Inflated with a null parent, so the layout_* attributes on the item layout's root
            // are not applied.
            convertView = mInflater.inflate(R.layout.item_course, null);
            holder = new MenuItemHolder();
            holder.courseName = convertView.findViewById(R.id.courseName);
            holder.courseTime = convertView.findViewById(R.id.time);
            holder.trackLy = convertView.findViewById(R.id.trackLy);
            holder.trackName = convertView.findViewById(R.id.trackName);
            holder.trackDot = convertView.findViewById(R.id.trackDot);
            holder.typeLy = convertView.findViewById(R.id.typeLy);
            holder.typeName = convertView.findViewById(R.id.typeName);
            holder.typeDot = convertView.findViewById(R.id.typeDot);

            holder.state = convertView.findViewById(R.id.state);
            holder.studentsLy = convertView.findViewById(R.id.studentsLy);
            holder.speakerLy = convertView.findViewById(R.id.speakerLy);

            holder.tagsLy = convertView.findViewById(R.id.tags);
            holder.grubhubTag = convertView.findViewById(R.id.grubhubTag);
            holder.passportTag = convertView.findViewById(R.id.passportTag);

            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        // These parts are hidden on every bind; no code in this adapter ever shows them.
        holder.studentsLy.setVisibility(View.GONE);
        holder.speakerLy.setVisibility(View.GONE);

        holder.state.setVisibility(View.GONE);
        holder.courseName.setText(mItems.get(position).talkName);

        String courseTime = "";

        // Start and end times are read with pattern "hh:mm:a" and rewritten as "H:mm" when 24-hour
        // time is on, otherwise "h:mm a".
        String strHour = DateHelper.changeFormat(mItems.get(position).startTime, "hh:mm:a",
                PrefUtils.isTime24hFormat(mContext) ? "H:mm" : "h:mm a");

        String strHourEnd = DateHelper.changeFormat(mItems.get(position).endTime, "hh:mm:a",
                PrefUtils.isTime24hFormat(mContext) ? "H:mm" : "h:mm a");

        // The date pattern ends in a comma, so the row reads like "Mar 05, 9:30 AM - 10:15 AM".
        String date = DateHelper.changeFormat(mItems.get(position).date,
                "dd/MM/yyyy",
                "MMM dd,");

        courseTime = date + " " + strHour + " - " + strHourEnd;

        holder.courseTime.setText(courseTime);

        // set tags
        holder.grubhubTag.setVisibility(mItems.get(position).grubhubEligible == 1 ? View.VISIBLE : View.GONE);
        // A badge shows only for a flag equal to 1, but the container hides only when both flags
        // are 0. A flag of 2, for example, leaves an empty but visible container.
        holder.passportTag.setVisibility(mItems.get(position).passportPointEligible == 1 ? View.VISIBLE : View.GONE);
        holder.tagsLy.setVisibility((mItems.get(position).passportPointEligible == 0 &&
                mItems.get(position).grubhubEligible == 0) ? View.GONE : View.VISIBLE);
        // end set tags

        boolean hasTrack = false;
        // Only the first track id is used. The loop does not stop at a match, so with duplicate
        // ids the last category wins, and Color.parseColor throws on a malformed hexColor.
        if (mItems.get(position).trackIds != null && mItems.get(position).trackIds.size() != 0) {
            if (mItems.get(position).trackIds.get(0) != null) {
                int trackId = mItems.get(position).trackIds.get(0);
                ArrayList<CategoryItem> sessionTracks = AppSession.getInstance().getCurrentDepartment().sessionTracks;
                for (int i = 0; i < sessionTracks.size(); i++) {
                    if (sessionTracks.get(i).id == trackId) {
                        holder.trackName.setText(sessionTracks.get(i).name);
                        holder.trackDot.setColorFilter(Color.parseColor(sessionTracks.get(i).hexColor));
                        hasTrack = true;
                    }
                }
            }
        }

        // When no track matches, trackName keeps the text from an earlier bind, but the layout is
        // hidden so the stale text is never seen.
        holder.trackLy.setVisibility(hasTrack ? View.VISIBLE : View.GONE);

        boolean hasType = false;
        // A typeId of -1 means the session has no type.
        if (mItems.get(position).typeId != -1) {
            int typeId = mItems.get(position).typeId;
            ArrayList<CategoryItem> sessionTypes = AppSession.getInstance().getCurrentDepartment().sessionTypes;
            for (int i = 0; i < sessionTypes.size(); i++) {
                if (sessionTypes.get(i).id == typeId) {
                    holder.typeName.setText(sessionTypes.get(i).name);
                    holder.typeDot.setColorFilter(Color.parseColor(sessionTypes.get(i).hexColor));
                    hasType = true;
                }
            }
        }
        // INVISIBLE rather than GONE keeps the type slot's space, unlike the track row, which
        // collapses.
        holder.typeLy.setVisibility(hasType ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class MenuItemHolder {
        TextView courseName;
        TextView courseTime;

        LinearLayout trackLy;
        TextView trackName;
        ImageView trackDot;
        LinearLayout typeLy;
        TextView typeName;
        ImageView typeDot;

        TextView state;
        RelativeLayout studentsLy;
        LinearLayout speakerLy;

        LinearLayout tagsLy;
        LinearLayout grubhubTag;
        LinearLayout passportTag;
    }
}
