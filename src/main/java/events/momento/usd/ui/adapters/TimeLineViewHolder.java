/*
 * Holds the views of one timeline row for the autoplay video list. ButterKnife fills the public
 * fields when the holder is built, and TimeLineListAdapter then writes each post's data into them.
 */
package events.momento.usd.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allattentionhere.autoplayvideos.AAH_CustomViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewHolder class for timelineAdapater
 */

public class TimeLineViewHolder extends AAH_CustomViewHolder {
    public RelativeLayout rlHeader;
    public CircleImageView imgUser;
    public TextView tvMessage,userName,tvLikeCount,tvCommentCount,tvPostTime;
    public ImageView imvLike,imvPost,imvPlay;
    public LinearLayout lyLike,lyComment;
    public TimeLineViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @Override
    public void videoStarted() {
        super.videoStarted();
        muteVideo();
    }


}
