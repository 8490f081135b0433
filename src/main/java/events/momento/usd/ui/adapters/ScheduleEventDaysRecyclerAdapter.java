/*
 * Shows the event's schedule days as a row of day and month cells, reading from its own Webinar
 * list rather than the inherited data list. Selection lives in each Webinar's selected flag: the
 * constructor marks the first day, binding shows or hides the marker from that flag, and a click
 * only reports the position to the OnItemSelected listener.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;
import events.momento.usd.network.responsebeans.events.Webinar;
import events.momento.usd.ui.listeners.OnItemSelected;
import events.momento.usd.utils.DateHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class ScheduleEventDaysRecyclerAdapter extends RecyclerBaseAdapter<EventScheduleDetail, ScheduleEventDaysRecyclerAdapter.ViewHolder> {

    private List<Webinar> eventSchedule;
    OnItemSelected mListener;


    /**
     * Changes the caller's list by marking the first day selected; an empty list is accepted and
     * leaves nothing selected.
     */
    public ScheduleEventDaysRecyclerAdapter (Context context, List<Webinar> eventSchedule, OnItemSelected mListener){
        if(!eventSchedule.isEmpty())
            eventSchedule.get(0).selected = true;

        this.mContext = context;
        this.eventSchedule = eventSchedule;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScheduleEventDaysRecyclerAdapter.ViewHolder holder, final int position) {

        Webinar data = eventSchedule.get(position);
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
        // eventScheduleDate is day/month/year text; the cell shows the two-digit day and the
        // abbreviated month name.
        holder.tvDay.setText(DateHelper.changeFormat(data.eventScheduleDate,"dd/MM/yyyy","dd"));
        holder.tvMonth.setText(DateHelper.changeFormat(data.eventScheduleDate,"dd/MM/yyyy","MMM"));


        // Both branches are needed because recycled holders would otherwise keep the marker from
        // another day; INVISIBLE keeps the marker's space so cells stay the same size.
        if(eventSchedule.get(position).selected){
            holder.lySelected.setVisibility( View.VISIBLE);
        } else {
            holder.lySelected.setVisibility( View.INVISIBLE);
        }

        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter never changes the selected flags after construction, so moving the
                // marker is left to the listener.
                mListener.onItemSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return eventSchedule.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        protected RelativeLayout mainView;
        protected TextView tvMonth;
        protected TextView tvDay;
        protected View lySelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
