/*
 * Holds one sponsor row's root layout, name and role texts and image for a RecyclerView; the name
 * is bound from id courseName, and all four ids match those SpeakerItemViewHolder binds.
 */
package events.momento.usd.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import events.momento.usd.R;

public class SponsorItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.mainView)
    public LinearLayout mainView;
    @BindView(R.id.courseName)
    public TextView tvName;
    @BindView(R.id.tvRole)
    public TextView tvRole;
    @BindView(R.id.imvUser)
    public ImageView imvUser;

    public SponsorItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
