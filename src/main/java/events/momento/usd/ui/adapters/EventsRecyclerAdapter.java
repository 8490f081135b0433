/*
 * Binds events to RecyclerView cards showing the name, the day and month of the event date, and a
 * subtitle built from the start time and part of the location. The context and data list are
 * fields inherited from RecyclerBaseAdapter and are set by the constructor.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.events.Event;
import events.momento.usd.utils.AppConstants;
import events.momento.usd.utils.DateHelper;
import events.momento.usd.utils.PrefUtils;

import java.util.List;

public class EventsRecyclerAdapter extends RecyclerBaseAdapter<Event, ViewHolderEvents> {

    public EventsRecyclerAdapter(Context context, List<Event> dataList) {
        mContext = context;
        mDataList = dataList;

    }

    @Override
    public ViewHolderEvents onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event, parent, false);
        return new ViewHolderEvents(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolderEvents holder, final int pos) {
        final Event em = mDataList.get(pos);
        // A null entry is skipped without binding any of the holder's views.
        if (em == null)
            return;

        holder.tvEventName.setText(em.name);
        // Day and month are set only when a date exists, and cleared otherwise.
        if(em.date!=null) {
            holder.tvEventDay.setText(DateHelper.changeFormat(em.date, AppConstants.EVENT_SCHEDULE_DATE_FORMAT, "dd"));
            holder.tvEventMonth.setText(DateHelper.changeFormat(em.date, AppConstants.EVENT_SCHEDULE_DATE_FORMAT, "MMM"));
        } else {
            holder.tvEventDay.setText("");
            holder.tvEventMonth.setText("");
        }


        String details = "";
        if(em.location!=null){
            // The location is read as comma-separated parts, and the third part from the end is
            // taken as the place name. "Room,Street,City,State" gives 4 parts, so index 1,
            // "Street", is picked; fewer than three parts gives no place name.
            String[] ar = em.location.split(",");
            String locName = null;
            if(ar.length-3>=0)
                locName = ar[ar.length-3];

            // The start time is parsed with "hh:mm:a" and shown as "H:mm" when the 24-hour
            // preference is set, or as lowercased "h:mm a" otherwise; "02:30:PM" becomes "14:30"
            // or "2:30 pm".
            if(em.startTime!=null){
                if(PrefUtils.isTime24hFormat(mContext))
                    details+=DateHelper.changeFormat(em.startTime,"hh:mm:a", "H:mm");
                else
                    details+=DateHelper.changeFormat(em.startTime,"hh:mm:a", "h:mm a").toLowerCase();
            }
            // The " · " separator is added only when time text is already present.
            if(locName!=null){
                if(details.length()==0){
                    details += locName;
                }else{
                    details += " \u00b7 " + locName;
                }
            }
        }
        // With a null location the subtitle is empty, even when a start time exists, since the
        // time is only added inside the location branch.
        holder.tvEventSubtitle.setText(details);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
