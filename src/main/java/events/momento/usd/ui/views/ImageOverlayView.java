/*
 * Builds an overlay panel shown over an image post, with a description, a likes line, a comments
 * line and like, comment and download buttons. All three constructors store the context and call
 * init, which inflates the layout into this view, caches the child views and routes each button
 * click to the ImageOverlayListener given by setListener. Callers push post data in through
 * setDescription, setCommentsCount and updateView, while setLikedByMe only recolors the like
 * button.
 */
package events.momento.usd.ui.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.timeline.TimeLinePost;
import events.momento.usd.ui.listeners.ImageOverlayListener;

public class ImageOverlayView extends RelativeLayout {
    /**
     * Context from the constructor, used by updateView to load strings and colors.
     */
    private Context mContext;

    private TextView tvDescription;
    private TextView tvLikeCount;
    private TextView tvCommentsCount;
    private LinearLayout likesly;
    private LinearLayout commentsly;
    private LinearLayout lyDownload_bt;
    private LinearLayout lyComment_bt;
    private LinearLayout lyLike_bt;
    private ImageView imvLike_bt;
    private TextView txtLike_bt;


    /**
     * Null until setListener is called; button clicks are dropped while it is null.
     */
    private ImageOverlayListener listener;

    public ImageOverlayView(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        init();
    }

    public void setDescription(String description){
        tvDescription.setText(description);
    }
    public void setListener(ImageOverlayListener listener){
        this.listener=listener;
    }

    public void setCommentsCount(long commentsCount){
        // Zero or negative counts hide the whole comments row; only counts above one use the
        // plural string, so 1 gives "1 " plus comment and 5 gives "5 " plus comments.
        if (commentsCount>0){
            commentsly.setVisibility(VISIBLE);
            tvCommentsCount.setText(Long.toString(commentsCount) + " "+ (commentsCount>1?getResources().getString(R.string.comments):getResources().getString(R.string.comment)));
        }
        else{
            commentsly.setVisibility(GONE);
        }

    }

    public void setLikedByMe(long likedByMe){
        // Only a value of exactly 1 gives the accent color here, any other value gives white, and
        // the heart drawable is left unchanged.
        imvLike_bt.setColorFilter((likedByMe==1)?getResources().getColor(R.color.colorAccent):getResources().getColor(R.color.whiteColor));
        txtLike_bt.setTextColor((likedByMe==1)?getResources().getColor(R.color.colorAccent):getResources().getColor(R.color.whiteColor));

    }

    public void updateView(TimeLinePost post_info){
        // Any nonzero likedByMe counts as liked by the viewer, and noOfLikes then includes the
        // viewer, so the text names "you" and subtracts one: with 4 likes it reads you_and, then
        // 3, then people_like_it.
        if (post_info.likedByMe != 0) {
            if (post_info.noOfLikes == 0) {
                // Zero likes shows the same be_first text in both branches.
                tvLikeCount.setText(mContext.getString(R.string.be_first));
            }else if (post_info.noOfLikes == 1){
                tvLikeCount.setText(mContext.getString(R.string.you_like_it));
            }else{
                tvLikeCount.setText(mContext.getString(R.string.you_and) +" " + (post_info.noOfLikes-1) + " "+mContext.getString(R.string.people_like_it));
            }
            txtLike_bt.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            // Drawable, icon tint and label color change together so the button reads as liked.
            imvLike_bt.setImageResource(R.drawable.ic_heart_full); // full heart
            imvLike_bt.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent));
        }else {
            if (post_info.noOfLikes == 0) {
                tvLikeCount.setText(mContext.getString(R.string.be_first));
            }else if (post_info.noOfLikes == 1){
                tvLikeCount.setText(mContext.getString(R.string.person_likes_it));
            }else{
                // With 4 likes and no like from the viewer this reads 4 followed by
                // people_like_it.
                tvLikeCount.setText(post_info.noOfLikes + " "+mContext.getString(R.string.people_like_it));
            }
            // Resets the drawable as well as the colors, so a post that was liked before shows the
            // empty heart.
            imvLike_bt.setImageResource(R.drawable.ic_heart_empty);
            txtLike_bt.setTextColor(ContextCompat.getColor(mContext, R.color.whiteColor));
            imvLike_bt.setColorFilter(ContextCompat.getColor(mContext, R.color.whiteColor));
        }
    }

    private void init(){

        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below search them.
        View v = inflate(getContext(), R.layout.view_image_overview, this);
        tvDescription = v.findViewById(R.id.description);
        tvLikeCount=v.findViewById(R.id.tvLikeCount);
        tvCommentsCount=v.findViewById(R.id.tvCommentsCount);
        likesly=v.findViewById(R.id.likesly);
        commentsly=v.findViewById(R.id.commentsly);
        lyDownload_bt=v.findViewById(R.id.lyDownload_bt);
        lyComment_bt=v.findViewById(R.id.lyComment_bt);
        lyLike_bt=v.findViewById(R.id.lyLike_bt);

        imvLike_bt=v.findViewById(R.id.imvLike_bt);
        txtLike_bt=v.findViewById(R.id.txtLike_bt);

        // The listener is read when the click happens, so setListener may be called after init or
        // replace an earlier listener.
        lyComment_bt.setOnClickListener(view -> {
            if (listener != null){
                listener.onCommentBtnClicked();
            }
        });
        lyLike_bt.setOnClickListener(view -> {
            if (listener != null){
                listener.onLikeBtnClicked();
            }
        });
        lyDownload_bt.setOnClickListener(view -> {
            if (listener != null){
                listener.onDownloadBtnClicked();
            }
        });
    }
}
