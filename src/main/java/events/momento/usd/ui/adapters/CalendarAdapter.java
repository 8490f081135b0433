/*
 * Shows a strip of days starting today in a RecyclerView: position i is the day i days after the
 * current date. Each entry of mDataList is that day's list of track ids, drawn as up to four
 * colored dots. The day at mSelected is highlighted. A tap reports its layout position through the
 * itemSelectedListener inherited from RecyclerBaseAdapter, and the caller moves the highlight with
 * setSelectedItem.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.network.responsebeans.CategoryItem;
import events.momento.usd.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends RecyclerBaseAdapter<List<Integer>, RecyclerView.ViewHolder> {

    Calendar mToday;
    /**
     * Position of the highlighted day, compared directly with the binding position.
     */
    int mSelected = 0;

    public CalendarAdapter(Context context, List<List<Integer>> dataList, int selected) {
        this.mContext = context;
        this.mDataList = dataList;
        mSelected = selected;
        mToday = Calendar.getInstance();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
        DayHolderItem holder = new DayHolderItem(view);
        holder.root = view.findViewById(R.id.dayRoot);
        holder.number = view.findViewById(R.id.number);
        holder.day = view.findViewById(R.id.day);

        holder.dots = view.findViewById(R.id.dots);
        holder.dot1 = view.findViewById(R.id.dot1);
        holder.dot2 = view.findViewById(R.id.dot2);
        holder.dot3 = view.findViewById(R.id.dot3);
        holder.dot4 = view.findViewById(R.id.dot4);
        holder.selection = view.findViewById(R.id.selection);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final DayHolderItem holder = (DayHolderItem) viewHolder;

        updateDots(holder.dot1, holder.dot2, holder.dot3, holder.dot4, mDataList.get(i));
        // Resource id 0 clears the background, which removes the highlight from a recycled holder.
        holder.selection.setBackgroundResource(i == mSelected ? R.drawable.calendar_day_rounded_bg : 0);
        // The date is computed from the clock at bind time. For i = 1 on Jan 31, add rolls it over
        // to Feb 1, so the number shows 1.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, i);
        holder.day.setText(CalendarUtils.getFirstLetterOfTheWeek(mContext, calendar));
        holder.number.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        holder.number.setTextColor(i == mSelected ?
                mContext.getResources().getColor(R.color.usd_dark_color) : mContext.getResources().getColor(R.color.white));
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the layout position at click time instead of the captured i, since the
                // holder may have moved since it was bound.
                itemSelectedListener.onItemClicked(null, viewHolder.getLayoutPosition(), 0);
            }
        });
    }

    /**
     * Fills the four dot slots in order: slot k shows track k's color when that track exists and
     * has a known category; otherwise the slot is hidden. For tracks [3, 99] with no category 99,
     * dot1 is tinted and dot2 to dot4 are gone, and a fifth track onward is never drawn. A
     * category whose color parses to exactly Color.TRANSPARENT is also hidden.
     */
    private void updateDots(ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, List<Integer> tracks) {

        for (int i = 0; i < 4; i++) {
            if (i < tracks.size()) {
                switch (i) {
                    case 0:
                        int color = getHexColorForAgendaType(tracks.get(0));
                        if (color == Color.TRANSPARENT)
                            dot1.setVisibility(View.GONE);
                        else {
                            dot1.setColorFilter(color);
                            dot1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        int color2 = getHexColorForAgendaType(tracks.get(1));
                        if (color2 == Color.TRANSPARENT)
                            dot2.setVisibility(View.GONE);
                        else {
                            dot2.setColorFilter(color2);
                            dot2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        int color3 = getHexColorForAgendaType(tracks.get(2));
                        if (color3 == Color.TRANSPARENT)
                            dot3.setVisibility(View.GONE);
                        else {
                            dot3.setColorFilter(color3);
                            dot3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        int color4 = getHexColorForAgendaType(tracks.get(3));
                        if (color4 == Color.TRANSPARENT)
                            dot4.setVisibility(View.GONE);
                        else {
                            dot4.setColorFilter(color4);
                            dot4.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            } else {
                switch (i) {
                    case 0:
                        dot1.setVisibility(View.GONE);
                        break;
                    case 1:
                        dot2.setVisibility(View.GONE);
                        break;
                    case 2:
                        dot3.setVisibility(View.GONE);
                        break;
                    case 3:
                        dot4.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Returns the parsed color of the first matching track, or Color.TRANSPARENT when none
     * matches.
     * Color.parseColor throws on a malformed hexColor.
     */
    private int getHexColorForAgendaType(int trackId) {
        // The session is read on every call, so a change to the department's tracks shows on the
        // next bind.
        ArrayList<CategoryItem> sessionTracks = AppSession.getInstance().getCurrentDepartment().sessionTracks;
        for (int i = 0; i < sessionTracks.size(); i++) {
            if (sessionTracks.get(i).id == trackId)
                return Color.parseColor(sessionTracks.get(i).hexColor);
        }
        return Color.TRANSPARENT;
    }

    /**
     * Rebinds every row; a value outside 0..getItemCount()-1 simply leaves no day highlighted.
     */
    public void setSelectedItem(int mSelected) {
        this.mSelected = mSelected;
        notifyDataSetChanged();
    }

    /**
     * Positions keep their meaning (today + i), so the new list must also start at today.
     */
    public void setData(List<List<Integer>> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class DayHolderItem extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView number;
        TextView day;
        LinearLayout dots;
        ImageView dot1;
        ImageView dot2;
        ImageView dot3;
        ImageView dot4;
        LinearLayout selection;

        public DayHolderItem(View view) {
            super(view);
            // No @BindView fields are declared in this holder; its views are assigned in
            // onCreateViewHolder.
            ButterKnife.bind(this, view);

        }
    }

}
