/*
 * Holds a nested RecyclerView and a HorizontalProgressView for one row; ButterKnife.bind fills
 * both from ids recyclerView and card_progress through the companion binding class.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.white.progressview.HorizontalProgressView;

import events.momento.usd.R;

public class ProgressNowItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.card_progress)
    public HorizontalProgressView card_progress;

    public ProgressNowItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
