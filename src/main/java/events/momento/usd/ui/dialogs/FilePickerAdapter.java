/*
 * Shows media options as rows of an icon and a title, and reports a tap on a row to the listener
 * held by the base adapter. The list passed to the constructor is kept as the data itself, so
 * later changes to it show once notifyDataSetChanged is called.
 */
package events.momento.usd.ui.dialogs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.data.MediaItem;
import events.momento.usd.ui.adapters.RecyclerBaseAdapter;

import java.util.List;

public class FilePickerAdapter extends RecyclerBaseAdapter<MediaItem, FilePickerAdapter.ViewHolder> {

    public FilePickerAdapter(Context context, List<MediaItem> dataList) {
        mDataList = dataList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_file_picker, parent, false);
        return new FilePickerAdapter.ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(FilePickerAdapter.ViewHolder holder, final int position) {
        // The item and the position at bind time are captured for the click lambda below.
        final MediaItem item = mDataList.get(position);

        holder.imvIcon.setImageResource(item.icon);
        holder.tvTitle.setText(item.title);

        // Each bind sets a new click listener, so a recycled row reports its current item. The
        // view id passed on is the card's id, not the MediaItem's id.
        holder.cardView.setOnClickListener((view) -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemClicked(item, position, view.getId());
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imvIcon)
        protected ImageView imvIcon;
        @BindView(R.id.tvTitle)
        protected TextView tvTitle;
        @BindView(R.id.cardView)
        protected LinearLayout cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's size; an empty list shows no rows.
        return mDataList.size();
    }
}
