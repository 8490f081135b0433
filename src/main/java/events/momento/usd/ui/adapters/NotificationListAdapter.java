/*
 * Lists notification messages, each row showing the content, a round placeholder picture and a
 * background marking read or unread. Rows are recycled through a holder in the view tag, and
 * setNotifications swaps in a copy of a new list.
 */
package events.momento.usd.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import events.momento.usd.R;
import events.momento.usd.ui.messaging.MomentoNotification;
import events.momento.usd.utils.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends BaseAdapter {


    private Activity mContext;
    private List<MomentoNotification> notifications;
    private LayoutInflater mInflater;

    public NotificationListAdapter(Activity context, List<MomentoNotification> messages) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        notifications = messages;
    }

    /**
     * Clears the list held until now, which is the one passed to the constructor, unless it is
     * the new list itself, then keeps a copy of the new list. Later changes to notificationList
     * don't show here. The caller must call notifyDataSetChanged().
     */
    public void setNotifications(List<MomentoNotification> notificationList) {

        if (notifications != notificationList)
            notifications.clear();
        notifications = new ArrayList<>(notificationList);
    }

    @Override
    public int getCount() {

        return notifications.size();
    }

    @Override
    public MomentoNotification getItem(int position) {

        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The item id is the position, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_listview_notification_message, null);

            holder = new ViewHolder();
            holder.txtMessage = convertView.findViewById(R.id.message);
            holder.txtTime = convertView.findViewById(R.id.time);
            holder.imgProfilepic = convertView.findViewById(R.id.icon);
            holder.notification_ly = convertView.findViewById(R.id.notification_ly);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtMessage.setText(notifications.get(position).getContent());
        // Picasso loads the same ic_couple_r drawable for every row and crops it to a circle with
        // CircleTransform.
        Picasso.with(mContext).load(R.drawable.ic_couple_r).transform(new CircleTransform()).into(holder.imgProfilepic);
        // Read notifications get round_rec_shape and unread ones the light pink variant; this is
        // set on every bind because rows are reused.
        holder.notification_ly.setBackgroundResource(notifications.get(position).isRead() ? R.drawable.round_rec_shape : R.drawable.round_rec_shape_light_pink);

        return convertView;
    }

    static class ViewHolder {
        TextView txtMessage, txtTime;
        CircleImageView imgProfilepic;
        RelativeLayout notification_ly;
    }
}
