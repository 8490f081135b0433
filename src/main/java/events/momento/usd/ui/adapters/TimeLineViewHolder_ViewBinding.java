/*
 * Fills the twelve view fields of a TimeLineViewHolder from its row layout and clears them again
 * on unbind. Every lookup is required, so a row layout that lacks one of these ids, or holds a
 * view of another type under it, fails while the holder is being built.
 */
package events.momento.usd.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import events.momento.usd.R;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
  private TimeLineViewHolder target;

  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    this.target = target;

    target.imgUser = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'imgUser'", CircleImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentsCount, "field 'tvCommentCount'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'tvPostTime'", TextView.class);
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.imvLike, "field 'imvLike'", ImageView.class);
    target.imvPost = Utils.findRequiredViewAsType(source, R.id.imvPost, "field 'imvPost'", ImageView.class);
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imvPlay, "field 'imvPlay'", ImageView.class);
    // TimeLineListAdapter sends likes_layout as the id of its like requests, and it sends the id
    // of the view bound from comments_layout when a row's comments are opened.
    target.lyLike = Utils.findRequiredViewAsType(source, R.id.likes_layout, "field 'lyLike'", LinearLayout.class);
    target.lyComment = Utils.findRequiredViewAsType(source, R.id.comments_layout, "field 'lyComment'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'rlHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TimeLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUser = null;
    target.tvMessage = null;
    target.userName = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.tvPostTime = null;
    target.imvLike = null;
    target.imvPost = null;
    target.imvPlay = null;
    target.lyLike = null;
    target.lyComment = null;
    target.rlHeader = null;
  }
}
