/*
 * Holds one event row's views for a RecyclerView: month, day, name, subtitle and description
 * texts, three circular user images with a plus layout and text, a spots text, a map button and a
 * map view.
 */
package events.momento.usd.ui.adapters;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolderEvents extends RecyclerView.ViewHolder {

    protected TextView tvEventName,tvEventDescr,tvEventSubtitle;
    protected TextView tvEventMonth,tvEventDay;
    protected LinearLayout lyDescription;

    public CircleImageView imvUser1,imvUser2,imvUser3;
    public RelativeLayout lyUserPlus;
    public TextView txtUserPlus;

    public TextView txtSpots;
    public FloatingActionButton goToMapBtn;


    public MapView mapView;
    GoogleMap mapCurrent;

    /**
     * ButterKnife.bind runs the companion ViewHolderEvents_ViewBinding, which fills these fields
     * from the row view.
     */
    public ViewHolderEvents(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }



}
