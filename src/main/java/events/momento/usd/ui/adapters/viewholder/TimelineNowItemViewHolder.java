/*
 * Holds the views of one timeline row so an adapter can fill them without repeated lookups. The
 * constructor binds all five annotated fields through ButterKnife, for example tittle to
 * webinar_name and subtittle to card_title.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import events.momento.usd.R;

public class TimelineNowItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.userImage)
    public ImageView userImage;
    @BindView(R.id.webinar_name)
    public TextView tittle;
    @BindView(R.id.card_title)
    public TextView subtittle;
    @BindView(R.id.imvPost)
    public ImageView imvPost;
    @BindView(R.id.message)
    public TextView message;

    public TimelineNowItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
