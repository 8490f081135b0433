/*
 * Binds a list of post comments to ListView rows. Each row shows the poster's name, a round
 * profile picture, the comment text and a formatted time. Rows are reused through a ViewHolder
 * kept as the view's tag, so child views are looked up by id only when a row is first inflated. A
 * private helper picks a picture URL for a timeline user, either from an image URL or from
 * comma-separated social profile fields.
 */
package events.momento.usd.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.timeline.TimeLinePostUser;
import events.momento.usd.network.responsebeans.timeline.comments.PostComment;
import events.momento.usd.utils.AppConstants;
import events.momento.usd.utils.DateHelper;
import events.momento.usd.utils.FbUser;

import java.util.List;

public class CommentsListAdapter extends BaseAdapter {


    private Activity mContext;
    private LayoutInflater mInflater;
    private List<PostComment> commentList;

    private List<FbUser> mUsers;
    private List<FbUser> mUsersToShow;

    /**
     * The given list is kept by reference, so changes the caller makes to it show up after
     * notifyDataSetChanged; getView indexes straight into it by position.
     */
    public CommentsListAdapter(Activity context, List<PostComment> commentListlist) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        commentList = commentListlist;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public PostComment getItem(int position) {

        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PostComment comment = commentList.get(position);

        ViewHolder holder;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are cached in a holder; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_listview_comment,
                    null);

            holder = new ViewHolder();
            holder.txtName = convertView.findViewById(R.id.webinar_name);
            holder.tvComment = convertView.findViewById(R.id.comment);
            holder.tvTime = convertView.findViewById(R.id.time);
            holder.imgProfilepic = convertView.findViewById(R.id.icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtName.setText(comment.comment);
        holder.txtName.setText(comment.userPosted.name);
        // Glide crops the picture to a circle and shows the ic_user_r drawable when loading fails.
        Glide.with(mContext)
                .load(comment.userPosted.image)
                .apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_user_r)).into(holder.imgProfilepic);
        holder.tvComment.setText(comment.comment);

        // The pattern "h:mm a" gives a 12-hour hour and padded minutes, so 14:05 renders as e.g.
        // "mar 07 · 2:05 pm" after lowercasing.
        if (comment.timestamp != null)
            holder.tvTime.setText("" + DateHelper.convertTimeZonedDate(comment.timestamp, AppConstants.SERVER_DATE_FORMAT + " a", "America/Los_Angeles", "MMM dd \u00b7 h:mm a").toLowerCase());
        else {
            // The time text is cleared for a null timestamp, so a reused row does not keep the
            // previous comment's time.
            holder.tvTime.setText("");
        }

        return convertView;
    }

    public void setEdtText() {
    }

    static class ViewHolder {
        TextView txtName;
        CircleImageView imgProfilepic;
        TextView tvComment, tvTime;
    }

    /**
     * Returns imageUrl when set. Otherwise it tries facebook, then linkedin, then instagram, using
     * the first that is non-empty. A value with more than two comma-separated parts yields its
     * first part as a Facebook photo URL for facebook, and its third part for the others; "p,q,r"
     * as linkedin gives "r". Shorter facebook or linkedin values go whole to the photo URL helper,
     * and shorter instagram values give "". Null is returned when all are null or empty.
     */
    private String getUserImage(TimeLinePostUser user) {
        String url = user.imageUrl;
        if (url == null) {
            if (user.facebook != null && !user.facebook.isEmpty()) {
                String[] arFB = user.facebook.split(",");
                if (arFB.length > 2) {
                    url = AppConstants.getFacebookPhotoUrl(arFB[0]);
                } else
                    url = AppConstants.getFacebookPhotoUrl(user.facebook);
            } else if (user.linkedin != null && !user.linkedin.isEmpty()) {
                String[] arLI = user.linkedin.split(",");
                if (arLI.length > 2) {
                    url = arLI[2];
                } else
                    url = AppConstants.getLinkedInPhotoUrl(user.linkedin);
            } else if (user.instagram != null && !user.instagram.isEmpty()) {
                String[] arIN = user.instagram.split(",");
                if (arIN.length > 2) {
                    url = arIN[2];
                } else
                    url = "";
            }
        }
        return url;
    }
}
