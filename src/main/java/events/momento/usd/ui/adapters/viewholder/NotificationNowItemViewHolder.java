/*
 * Holds one text view, which ButterKnife.bind fills from id tvCoupleMessage, the same id the full
 * notification row binds.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import events.momento.usd.R;

public class NotificationNowItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvCoupleMessage)
    public TextView tvCoupleMessage;

    public NotificationNowItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
