/*
 * Holds the views of one notification row for a RecyclerView: root layout, date and message texts,
 * a circular user image, a type icon inside its own layout, several container layouts with answer
 * texts, and a couple message text. ButterKnife.bind fills every annotated field through
 * NotificationItemViewHolder_ViewBinding.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import events.momento.usd.R;

public class NotificationItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.mainView)
    public LinearLayout mainView;
    /**
     * The date text comes from id txDate, not tvDate as in the header row.
     */
    @BindView(R.id.txDate)
    public TextView tvDate;
    @BindView(R.id.tvNotificationMessage)
    public TextView tvNotificationMessage;
    @BindView(R.id.userImage)
    public CircleImageView userImage;
    @BindView(R.id.imgType)
    public ImageView imgType;
    @BindView(R.id.lyType)
    public RelativeLayout lyType;
    @BindView(R.id.expandView)
    public LinearLayout expandView;
    @BindView(R.id.staticView)
    public RelativeLayout staticView;
    @BindView(R.id.answersView)
    public LinearLayout answersView;
    @BindView(R.id.viewAnswered)
    public RelativeLayout viewAnswered;
    @BindView(R.id.tvTitleAnswered)
    public TextView tvTitleAnswered;
    @BindView(R.id.tvAnswered)
    public TextView tvAnswered;
    @BindView(R.id.tvCoupleMessage)
    public TextView tvCoupleMessage;


    public NotificationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
