/*
 * Adapter that shows exactly one image, loaded by Glide from the URL given at construction, in an
 * item_timeline_pic row. ButterKnife fills the holder's image view through the PicViewHolder
 * binding class when each holder is built.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import events.momento.usd.R;

public class TimeLinePicsRecyclerAdapter extends RecyclerBaseAdapter<String, RecyclerView.ViewHolder> {
    public static final int TO_DO_ITEM = 1;
    public static final int TO_DO_ITEM_COMPLETED = 2;
    public static final int TO_DO_ITEM_HEADER = 3;
    String url;

    public TimeLinePicsRecyclerAdapter(Context context, String url) {
        // mContext is an inherited field; onBindViewHolder passes it to Glide.
        this.mContext = context;
        this.url=url;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_timeline_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicViewHolder picHolder=(PicViewHolder) holder;
        Glide.with(mContext).load(url).into(picHolder.img);
    }


    @Override
    public int getItemCount() {
        // The count is fixed at one whatever the URL is, so a null or empty URL still produces one
        // row.
        return 1;
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        protected ImageView img;

        public PicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
