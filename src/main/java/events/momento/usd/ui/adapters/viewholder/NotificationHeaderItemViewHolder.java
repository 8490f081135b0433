/*
 * Holds the date text of a notification header row; ButterKnife.bind fills tvDate, through the
 * companion binding class, from the view with id tvDate.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import events.momento.usd.R;

public class NotificationHeaderItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvDate)
    public TextView tvDate;

    public NotificationHeaderItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
