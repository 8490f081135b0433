/*
 * Turns a list of schedule sessions into agenda rows for a RecyclerView, inflating the course item
 * layout and caching its views in a holder. Binding fills each row from the session at that
 * position: a formatted date and time range, track and type labels looked up by id in the current
 * department's category lists from AppSession, attendance counts and state, eligibility tags and a
 * comma-joined speaker list. The mExtraInfo flag, set through showExtraInfo, decides whether the
 * state label and the other-attendees row may appear. setData swaps the list and redraws every
 * row. Row clicks go to the inherited itemSelectedListener with only the position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.network.responsebeans.AttendingStatus;
import events.momento.usd.network.responsebeans.CategoryItem;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;
import events.momento.usd.utils.DateHelper;
import events.momento.usd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDayAdapter extends RecyclerBaseAdapter<EventScheduleDetail,RecyclerView.ViewHolder> {

    /**
     * Read during each bind; the default of true allows the attendance state and student count
     * rows to show.
     */
    boolean mExtraInfo = true;

    public ScheduleDayAdapter(Context mContext,List<EventScheduleDetail> mDataList){
        this.mContext = mContext;
        this.mDataList = mDataList;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // Views are resolved once per holder here, so binding only sets values on the cached
        // references.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course, viewGroup, false);
        AgendaViewHolderItem agendaViewHolderItem=new AgendaViewHolderItem(view);
        agendaViewHolderItem.rootView = view.findViewById(R.id.root);
        agendaViewHolderItem.courseName = view.findViewById(R.id.courseName);
        agendaViewHolderItem.courseTime = view.findViewById(R.id.time);
        agendaViewHolderItem.trackLy = view.findViewById(R.id.trackLy);
        agendaViewHolderItem.trackName = view.findViewById(R.id.trackName);
        agendaViewHolderItem.trackDot = view.findViewById(R.id.trackDot);
        agendaViewHolderItem.typeLy = view.findViewById(R.id.typeLy);
        agendaViewHolderItem.typeName = view.findViewById(R.id.typeName);
        agendaViewHolderItem.typeDot = view.findViewById(R.id.typeDot);
        agendaViewHolderItem.studentsCount = view.findViewById(R.id.studentsCount);
        agendaViewHolderItem.state = view.findViewById(R.id.state);
        agendaViewHolderItem.studentsLy = view.findViewById(R.id.studentsLy);
        agendaViewHolderItem.speakers = view.findViewById(R.id.speakers);
        agendaViewHolderItem.speakerLy = view.findViewById(R.id.speakerLy);
        agendaViewHolderItem.tagsLy = view.findViewById(R.id.tags);
        agendaViewHolderItem.grubhubTag = view.findViewById(R.id.grubhubTag);
        agendaViewHolderItem.passportTag = view.findViewById(R.id.passportTag);

        return agendaViewHolderItem;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewhHolder, int position) {
        // This adapter only ever creates AgendaViewHolderItem holders, so the cast holds.
        AgendaViewHolderItem viewHolder = (AgendaViewHolderItem) viewhHolder;

        // A new listener is set on every bind so the captured position matches the current row;
        // the item argument is null, so the receiver has to look up the session by position.
        viewHolder.rootView.setOnClickListener((View v) -> {
            if (itemSelectedListener != null)
                itemSelectedListener.onItemClicked(null, position, v.getId());
        });


        viewHolder.courseName.setText(mDataList.get(position).talkName);

        // Times arrive as hour, minute and AM/PM marker separated by colons; e.g. "02:30:PM" shows
        // as "14:30" when the 24-hour preference is on and as "2:30 PM" otherwise.
        String startTime = DateHelper.changeFormat(mDataList.get(position).startTime,"hh:mm:a",(PrefUtils.isTime24hFormat(mContext)? "H:mm":"h:mm a"));
        String endTime = DateHelper.changeFormat(mDataList.get(position).endTime,"hh:mm:a",(PrefUtils.isTime24hFormat(mContext)? "H:mm":"h:mm a"));
        // The date is read as day/month/year and shown as abbreviated month, day and a trailing
        // comma, so the row reads as the date followed by start - end.
        String eDate = DateHelper.changeFormat(mDataList.get(position).date,"dd/MM/yyyy","MMM dd,");
        viewHolder.courseTime.setText(eDate+" "+startTime + " - " + endTime);

        /*
        Tracks
         */
        boolean trackVisible = false;
        // Only the first track id is shown; a null or empty list leaves trackVisible false and the
        // track row collapses.
        if(mDataList.get(position).trackIds != null && mDataList.get(position).trackIds.size() != 0)
        {
            int trackId = mDataList.get(position).trackIds.get(0);
            ArrayList<CategoryItem> sessionTracks = AppSession.getInstance().getCurrentDepartment().sessionTracks;
            for(int trackPosition = 0; trackPosition < sessionTracks.size(); trackPosition++)
            {
                // The loop does not break, so if several department tracks share the id the last
                // one's name and colour remain; hexColor has to be a string Color.parseColor
                // accepts, or it throws.
                if (sessionTracks.get(trackPosition).id == trackId) {
                    viewHolder.trackName.setText(sessionTracks.get(trackPosition).name);
                    viewHolder.trackDot.setColorFilter(Color.parseColor(sessionTracks.get(trackPosition).hexColor));
                    trackVisible = true;
                }
            }
        }
        // Visibility is set on every bind because holders are recycled and would otherwise keep a
        // previous row's track.
        viewHolder.trackLy.setVisibility( trackVisible ? View.VISIBLE : View.GONE);

        /*
        Types
         */

        boolean typeVisible = false;
        // A typeId of -1 means no type; any other id is matched against the department's session
        // types the same way as tracks.
        if(mDataList.get(position).typeId != -1)
        {
            int typeId = mDataList.get(position).typeId;
            ArrayList<CategoryItem> sessionTypes = AppSession.getInstance().getCurrentDepartment().sessionTypes;
            for(int typePosition = 0; typePosition < sessionTypes.size(); typePosition++)
            {
                if (sessionTypes.get(typePosition).id == typeId ) {
                    viewHolder.typeName.setText(sessionTypes.get(typePosition).name);
                    viewHolder.typeDot.setColorFilter(Color.parseColor(sessionTypes.get(typePosition).hexColor));
                    typeVisible = true;
                }
            }
        }
        // INVISIBLE keeps the type row's space in the layout, unlike the track row, which is
        // removed with GONE.
        viewHolder.typeLy.setVisibility( typeVisible ? View.VISIBLE : View.INVISIBLE);



        // The current user is taken out of the count when attending, so the label speaks of
        // others: 5 attendees with the user attending gives 4 and shows the row, while 2 with the
        // user attending gives 1 and hides it.
        int studentCount = mDataList.get(position).studentAttending - (mDataList.get(position).attendingStatus== AttendingStatus.ATTENDING.ordinal()? 1 : 0);
        // The row needs more than one other attendee and, even then, stays hidden unless
        // mExtraInfo is true.
        if (studentCount > 1) {
            viewHolder.studentsLy.setVisibility(mExtraInfo? View.VISIBLE : View.GONE);
            viewHolder.studentsCount.setText(studentCount+" "+mContext.getResources().getString(R.string.other_student_are_attending));
        } else {
            viewHolder.studentsLy.setVisibility(View.GONE);
        }
        // Each tag shows only when its flag equals 1, and the tag container is hidden only when
        // both flags are 0.
        viewHolder.grubhubTag.setVisibility((mDataList.get(position).grubhubEligible == 1) ? View.VISIBLE : View.GONE);
        viewHolder.passportTag.setVisibility((mDataList.get(position).passportPointEligible == 1) ? View.VISIBLE : View.GONE);
        viewHolder.tagsLy.setVisibility((mDataList.get(position).passportPointEligible == 0 && mDataList.get(position).grubhubEligible == 0) ? View.GONE : View.VISIBLE);
        viewHolder.state.setVisibility(mExtraInfo? View.VISIBLE : View.GONE);
        // Statuses are compared with enum ordinals, so the numbers in the data must follow the
        // AttendingStatus declaration order.
        if (mDataList.get(position).attendingStatus== AttendingStatus.ATTENDING.ordinal()) {
            viewHolder.state.setText(mContext.getString(R.string.attending));
        } else if (mDataList.get(position).attendingStatus== AttendingStatus.NO_ATTENDING.ordinal()) {
            viewHolder.state.setText(mContext.getString(R.string.not_attending));
        }
        else {
            // Every status other than attending or not attending falls back to the speaker label.
            viewHolder.state.setText(mContext.getString(R.string.speaker));
        }

        // speakers must be non-null; an empty list hides the speaker row.
        if (mDataList.get(position).speakers.size() > 0) {
            viewHolder.speakerLy.setVisibility(View.VISIBLE);
            String speakers = "";

            // Names are joined with ", " between them, e.g. two speakers A and B give "A, B".
            for(int i = 0; i < mDataList.get(position).speakers.size(); i++)
            {
                if ( i != 0) {
                    speakers += ", ";
                }
                speakers += mDataList.get(position).speakers.get(i).name;
            }

            viewHolder.speakers.setText(speakers);
        } else {
            viewHolder.speakerLy.setVisibility(View.GONE);
        }




    }

    /**
     * Replaces the list reference without copying it and redraws all rows.
     */
    public void setData(List<EventScheduleDetail> list) {
        mDataList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // mDataList must be non-null by the time the RecyclerView asks for a count.
        return mDataList.size();
    }


    /**
     * Holds the row's views; onCreateViewHolder fills these fields right after construction.
     */
    public class AgendaViewHolderItem extends RecyclerView.ViewHolder {

        RelativeLayout rootView;
        LinearLayout trackLy;
        LinearLayout typeLy;
        LinearLayout speakerLy;
        LinearLayout tagsLy;
        LinearLayout grubhubTag;
        LinearLayout passportTag;

        RelativeLayout studentsLy;
        TextView state;
        TextView studentsCount;
        TextView courseName;
        TextView courseTime;
        TextView speakers;
        TextView trackName;
        TextView typeName;


        ImageView trackDot;
        ImageView typeDot;


        public AgendaViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }



    /**
     * Only stores the flag; rows already on screen change on their next bind, so callers needing
     * an immediate update must refresh the adapter.
     */
    public void showExtraInfo(boolean mExtraInfo) {
        this.mExtraInfo = mExtraInfo;
    }
}
