/*
 * Binds timeline posts to rows of an autoplay-video list and carries out the like, comment and
 * download actions for them. initView fills each row and wires its clicks. Each click records the
 * post's index in postIndexForCommentOrLike, and onLikeClicked, onCommentAdded and
 * postLikeStatusChanged later read that shared index, so their results apply to the post tapped
 * last. Requests go out through subViewClickListener as a view id plus the post. Results come back
 * through notifyCommentsAdapter, onCommentAdded and postLikeStatusChanged, which update the post
 * objects, the open comment sheet, the media overlay and the row.
 */
package events.momento.usd.ui.adapters;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allattentionhere.autoplayvideos.AAH_CustomViewHolder;
import com.allattentionhere.autoplayvideos.AAH_VideosAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stfalcon.frescoimageviewer.ImageViewer;

import events.momento.usd.R;
import events.momento.usd.callbacks.SubViewClickListener;
import events.momento.usd.data.AppSession;
import events.momento.usd.network.responsebeans.timeline.TimeLinePost;
import events.momento.usd.network.responsebeans.timeline.comments.PostComment;
import events.momento.usd.ui.listeners.ImageOverlayListener;
import events.momento.usd.ui.views.ImageOverlayView;
import events.momento.usd.utils.AppDownloadManager;
import events.momento.usd.utils.CustomImage;
import events.momento.usd.utils.DateHelper;
import events.momento.usd.utils.MomentoApplication;
import events.momento.usd.utils.PrefUtils;
import events.momento.usd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TimeLineListAdapter extends AAH_VideosAdapter {
    private Activity mContext;
    private List<TimeLinePost> mTimelines;
    /**
     * One list instance is handed to every CommentsListAdapter; it is cleared and refilled in
     * place rather than replaced, so the adapter keeps seeing the current comments.
     */
    private List<PostComment> commentList = new ArrayList<>();
    protected static int TIME_LINE_VIEW_TYPE_NORMAL=0;
    protected static int TIME_LINE_VIEW_TYPE_STICKY=1;


    protected LinearLayout sendCommentLayout;
    protected EditText edtComment;
    private SubViewClickListener subViewClickListener;
    /**
     * Index of the post last tapped for a like, comment or media view; it starts at 0, so results
     * that arrive before any tap apply to the first post.
     */
    protected int postIndexForCommentOrLike = 0;
    /**
     * Whether the target post is liked; set from likedByMe == 1 on each tap and recomputed in
     * postLikeStatusChanged.
     */
    boolean mCommentLike = false;
    /**
     * Overlay returned by the last opened media viewer; it stays null until a media item is
     * tapped, and updateOverlayView checks for that.
     */
    ImageOverlayView mOverlayView;

    /**
     * Views of the most recently opened comment sheet; they stay null until openComment runs and
     * are replaced on each call.
     */
    ImageView mImgLike;
    ListView mListView;
    TextView mTxt_commentHeader;
    LinearLayout mLylike;
    CommentsListAdapter mAdapter;
    BottomSheetDialog mBottomSheetDialog;

    /**
     * The list is kept by reference, so like and comment counts changed here are written into the
     * caller's post objects.
     */
    public TimeLineListAdapter(Activity mContext, List<TimeLinePost> pics) {
        this.mContext = mContext;
        this.mTimelines = pics;
    }


    @Override
    public int getItemCount() {
        return mTimelines.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the normal type, so onCreateViewHolder inflates the regular row
        // layout.
        return TIME_LINE_VIEW_TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a slot rather than a particular post.
        return position;
    }

    @Override
    public void onBindViewHolder(final AAH_CustomViewHolder aah_customViewHolder, final int position) {
            // The cast holds because onCreateViewHolder only creates TimeLineViewHolder instances.
            final TimeLineViewHolder holder = (TimeLineViewHolder) aah_customViewHolder;
            initView(holder, position);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public AAH_CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The sticky layout is used only when viewType equals TIME_LINE_VIEW_TYPE_STICKY; any
        // other value gets the normal layout.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(viewType==TIME_LINE_VIEW_TYPE_STICKY? R.layout.item_listview_timeline_sticky :R.layout.item_listview_timeline, parent, false);
        return new TimeLineViewHolder(view);
    }


    /**
     * Rows are recycled, so every branch sets or clears each media view and URL; leaving one out
     * would show the previous post's image or video.
     */
    public void initView(TimeLineViewHolder holder, final int position) {

        final TimeLinePost post = mTimelines.get(position);
        // Every row shows the current department's name as the author, not a value taken from the
        // post.
        holder.userName.setText(AppSession.getInstance().getCurrentDepartment().departmentName);
        if (post.media != null) {
            holder.setImageUrl(post.media);
            Glide.with(mContext).load(post.media).into(holder.imvPost);
            holder.imvPost.setVisibility(View.VISIBLE);
            holder.getAAH_ImageView().setVisibility(View.VISIBLE);
            holder.getAah_vi().setVisibility(View.VISIBLE);
            // Video media keeps the media URL as the video URL and shows the play icon; an empty
            // video URL marks an image post.
            if (Utils.isVideo(post.media)) {
                holder.setVideoUrl(post.media);
                holder.imvPlay.setVisibility(View.VISIBLE);
            } else {
                holder.setVideoUrl("");
                holder.imvPlay.setVisibility(View.GONE);
            }
            // Tapping the media opens a viewer whose like, comment and download buttons act on
            // this post; the returned overlay is kept so that later like results can refresh it.
            holder.getAAH_ImageView().setOnClickListener(view -> {
                    postIndexForCommentOrLike = position;
                    mCommentLike = mTimelines.get(postIndexForCommentOrLike).likedByMe == 1;
                    mOverlayView=Utils.openMediaViewer(mContext, post.media, post.message, post.noOfLikes, post.likedByMe,
                            post.noOfComments, new ImageOverlayListener() {
                                @Override
                                public void onLikeBtnClicked() {
                                    onLikeClicked();
                                }

                                @Override
                                public void onCommentBtnClicked() {
                                    openComment(holder.lyComment.getId(),post);
                                }

                                @Override
                                public void onDownloadBtnClicked() {
                                    requestPermissions(post.media);
                                }
                            });
                    updateOverlayView(post);
            });
        } else {

            // With no media, both URLs are emptied and setImageResource(0) drops any image left
            // over from a recycled row.
            holder.setImageUrl("");
            holder.setVideoUrl("");
            holder.getAAH_ImageView().setVisibility(View.GONE);
            holder.getAah_vi().setVisibility(View.GONE);
            holder.imvPost.setVisibility(View.GONE);
            holder.imvPost.setImageResource(0);
            holder.imvPlay.setVisibility(View.GONE);
        }
        // Every row loads the same icon as a circular avatar, with a placeholder shown while it
        // loads.
        Glide.with(mContext)
                .load(R.drawable.usd_icon)
                .apply(RequestOptions.circleCropTransform()).apply(RequestOptions.placeholderOf(R.drawable.ic_user_r))
                .into(holder.imgUser);
        if (post.timestamp != null) {
            // The timestamp is passed with an input pattern and a zone id, and the output pattern
            // follows the 24-hour preference; the result is lowercased, so an AM/PM marker shows
            // as am or pm.
            holder.tvPostTime.setText(DateHelper.convertTimeZonedDate(post.timestamp, "MM/dd/yyyy HH:mm","America/Los_Angeles", PrefUtils.isTime24hFormat(mContext) ? "MMM dd · H:mm" : "MMM dd · h:mm a").toLowerCase());
        }
        // Any nonzero likedByMe counts as liked here, while the click handlers test for exactly 1.
        if (post.likedByMe != 0) {
            holder.imvLike.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent));
            holder.imvLike.setImageResource(R.drawable.ic_heart_full);
        } else {
            holder.imvLike.setColorFilter(ContextCompat.getColor(mContext, R.color.colorGrey));
            holder.imvLike.setImageResource(R.drawable.ic_heart_empty);
        }
        holder.tvMessage.setText(post.message != null ? post.message : "");
        // Web URLs in the message become tappable links once the text has been set.
        Linkify.addLinks(holder.tvMessage, Linkify.WEB_URLS);
        holder.tvCommentCount.setText(String.valueOf(post.noOfComments));
        holder.tvLikeCount.setText(String.valueOf(post.noOfLikes));
        // Row clicks record this position before acting, because onLikeClicked and the later
        // results read the post through postIndexForCommentOrLike.
        holder.lyLike.setOnClickListener(v -> {
            postIndexForCommentOrLike = position;
            mCommentLike = mTimelines.get(position).likedByMe == 1;
            onLikeClicked();
        });
        holder.lyComment.setOnClickListener(view->{
            postIndexForCommentOrLike = position;
            mCommentLike = mTimelines.get(position).likedByMe == 1;
            openComment(holder.lyComment.getId(),post);
        });

    }

    /**
     * Formatter that makes the image viewer load each CustomImage from its URL.
     */
    private ImageViewer.Formatter<CustomImage> getCustomFormatter() {
        return new ImageViewer.Formatter<CustomImage>() {
            @Override
            public String format(CustomImage customImage) {
                return customImage.getUrl();
            }
        };
    }

    /**
     * Builds a fresh bottom sheet on each call and points all the sheet fields at it. The comment
     * list starts empty; after showing the sheet, the listener gets the given id with null text,
     * and the comments arrive later through notifyCommentsAdapter.
     */
    final void openComment(int id, TimeLinePost timeLinePost) {
        commentList.clear();
        mBottomSheetDialog = new BottomSheetDialog(mContext);
        mBottomSheetDialog.setCancelable(true);
        View mBottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.activity_comment, null, false);
        mListView = mBottomSheetView.findViewById(R.id.listview);
        mAdapter = new CommentsListAdapter(mContext, commentList);
        mListView.setAdapter(mAdapter);
        mImgLike = mBottomSheetView.findViewById(R.id.img_like);
        mTxt_commentHeader = mBottomSheetView.findViewById(R.id.header_text);
        mLylike = mBottomSheetView.findViewById(R.id.ly_like);
        edtComment = mBottomSheetView.findViewById(R.id.edt_comment);
        sendCommentLayout = mBottomSheetView.findViewById(R.id.send_comment_layout);

        // Sending passes the sheet's send id, the post and the typed text to the listener; the
        // input is cleared only in onCommentAdded, after a successful upload.
        sendCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subViewClickListener != null) {
                    subViewClickListener.onItemClicked(sendCommentLayout.getId(), timeLinePost, edtComment.getText().toString());
                }
            }
        });
        mLylike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLikeClicked();
            }
        });
        updateCommentHeader(timeLinePost);
        // Expands the sheet fully once it is shown instead of leaving it collapsed.
        mBottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(android.support.design.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        mBottomSheetDialog.setContentView(mBottomSheetView);
        mBottomSheetDialog.show();
        if (subViewClickListener != null) {
            subViewClickListener.onItemClicked(id, timeLinePost, null);
        }

    }

    /**
     * Copies postComments into the shared list; this also works before any sheet opens, because
     * the adapter refresh is skipped when no adapter exists.
     */
    public void notifyCommentsAdapter(List<PostComment> postComments) {
        commentList.clear();
        commentList.addAll(postComments);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On success, appends the comment, clears the input and raises the comment count of the post
     * at postIndexForCommentOrLike by one. It uses the sheet's adapter and input field, so
     * openComment must have run first. A failed upload changes nothing.
     */
    public void onCommentAdded(boolean isUploaded, PostComment postComment) {
        if (isUploaded) {
            commentList.add(postComment);
            mAdapter.notifyDataSetChanged();
            edtComment.setText("");
            mTimelines.get(postIndexForCommentOrLike).noOfComments += 1;
            notifyItemChanged(postIndexForCommentOrLike);
        }
    }

    public void updateOverlayView(TimeLinePost post) {
        if (mOverlayView != null) {
            mOverlayView.updateView(post);
        }
    }




    /**
     * Does nothing until a sheet has been created. When the post is liked, the count includes the
     * current user, so one is subtracted: liked with 3 likes reads you_and + " 2 " +
     * people_like_it, while unliked with 3 reads "3 " + people_like_it.
     */
    public void updateCommentHeader(TimeLinePost post) {
        if (mBottomSheetDialog != null) {
            if (post.likedByMe != 0) {
                if (post.noOfLikes == 0) {
                    mTxt_commentHeader.setText(mContext.getString(R.string.be_first));
                } else if (post.noOfLikes == 1) {
                    mTxt_commentHeader.setText(mContext.getString(R.string.you_like_it));
                } else {
                    mTxt_commentHeader.setText(mContext.getString(R.string.you_and) + " " + (post.noOfLikes - 1) + " " + mContext.getString(R.string.people_like_it));
                }
                mImgLike.setImageResource(R.drawable.ic_heart_full);
                mImgLike.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                if (post.noOfLikes == 0) {
                    mTxt_commentHeader.setText(mContext.getString(R.string.be_first));
                } else if (post.noOfLikes == 1) {
                    mTxt_commentHeader.setText(mContext.getString(R.string.person_likes_it));
                } else {
                    mTxt_commentHeader.setText(post.noOfLikes + " " + mContext.getString(R.string.people_like_it));
                }
                mImgLike.setImageResource(R.drawable.ic_heart_empty);
                mImgLike.setColorFilter(ContextCompat.getColor(mContext, R.color.colorShadow));
            }
        }
    }

    /**
     * When status is true, the target post's like state flips and its count follows: likedByMe 1
     * with 5 likes becomes 0 with 4, and 0 with 5 becomes 1 with 6. The sheet icon, header,
     * overlay and row are then refreshed. A false status changes nothing.
     */
    public void postLikeStatusChanged(boolean status) {
        if (status) {
            mCommentLike = mTimelines.get(postIndexForCommentOrLike).likedByMe == 1 ? false : true;
            if (mImgLike != null) {
                mImgLike.setImageResource(mCommentLike ? R.drawable.ic_heart_full : R.drawable.ic_heart_empty);
                mImgLike.setColorFilter(ContextCompat.getColor(mContext, mCommentLike ? R.color.colorAccent : R.color.colorShadow));
            }
            if (mCommentLike) {
                mTimelines.get(postIndexForCommentOrLike).likedByMe = 1;
                mTimelines.get(postIndexForCommentOrLike).noOfLikes += 1;
            } else {
                mTimelines.get(postIndexForCommentOrLike).likedByMe = 0;
                mTimelines.get(postIndexForCommentOrLike).noOfLikes -= 1;
            }
            updateCommentHeader(mTimelines.get(postIndexForCommentOrLike));
            updateOverlayView(mTimelines.get(postIndexForCommentOrLike));

            notifyItemChanged(postIndexForCommentOrLike);

        }
    }


    /**
     * Every like request uses the likes_layout id, whether it comes from the row, the overlay or
     * the sheet, and it targets the post at postIndexForCommentOrLike.
     */
    final void onLikeClicked(){
        if (subViewClickListener != null) {
            subViewClickListener.onItemClicked(R.id.likes_layout, mTimelines.get(postIndexForCommentOrLike), null);
        }
    }
    public SubViewClickListener getSubViewClickListener() {
        return subViewClickListener;
    }

    public void setSubViewClickListener(SubViewClickListener subViewClickListener) {
        this.subViewClickListener = subViewClickListener;
    }

    private void openUserProfile(TimeLinePost timeLinePost) {
    }

    // Permission
    final void requestPermissions(String url){
        // Without storage write permission this call only asks for it and does not start the
        // download; otherwise the file is downloaded through the application instance.
        if (!Utils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Utils.askPermission(mContext, 100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            AppDownloadManager.downloadFile(MomentoApplication.getInstance(), url);
        }
    }
}
