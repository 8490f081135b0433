/*
 * Shows a row of category filter chips in a RecyclerView, with a fixed "all events" chip ahead of
 * the data, so the item count is one more than the list size. The chip at mSelected gets the
 * accent background and dark text, and the others a border and white text. Taps report the
 * position through the inherited itemSelectedListener, and the caller moves the highlight with
 * setSelectedItem.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.CategoryItem;

import java.util.List;

public class CategoryAdapter extends RecyclerBaseAdapter<CategoryItem, RecyclerView.ViewHolder> {

    /**
     * An adapter position, so the default 0 highlights the "all events" chip and k highlights
     * mDataList.get(k - 1).
     */
    int mSelected = 0;

    public CategoryAdapter(Context context, List<CategoryItem> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false);
        CategoryHolderItem holder = new CategoryHolderItem(view);
        holder.vButton = view.findViewById(R.id.vbutton);
        holder.nameTv = view.findViewById(R.id.text);
        holder.dotIv = view.findViewById(R.id.dot);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final CategoryHolderItem holder = (CategoryHolderItem) viewHolder;

        // position 0 is the "all events" entry; data items are shifted by one
        if (position == 0) {
            // The dot is hidden for the first chip and made visible again for the others, because
            // holders are recycled between them.
            holder.dotIv.setVisibility(View.GONE);
            holder.nameTv.setText(mContext.getText(R.string.all_events));

        } else {
            holder.dotIv.setVisibility(View.VISIBLE);
            holder.nameTv.setText(mDataList.get(position - 1).name);
            // Color.parseColor throws IllegalArgumentException if hexColor is malformed.
            holder.dotIv.setColorFilter(Color.parseColor(mDataList.get(position - 1).hexColor));
        }
        holder.vButton.setBackground(position == mSelected ?
                mContext.getDrawable(R.drawable.round_rec_shape_accent) :
                mContext.getDrawable(R.drawable.round_rec_shape_border) );

        holder.nameTv.setTextColor(position == mSelected?
                mContext.getResources().getColor(R.color.usd_dark_color) :
                mContext.getResources().getColor(R.color.white));

        holder.vButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is reported. It stays correct because setData
                // and setSelectedItem call notifyDataSetChanged, which rebinds rows with fresh
                // positions.
                itemSelectedListener.onItemClicked(null, position, 0);
            }
        });
    }


    public void setSelectedItem(int mSelected) {
        this.mSelected = mSelected;
        notifyDataSetChanged();
    }

    public void setData(List<CategoryItem> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The extra slot is the "all events" chip, so an empty list still shows one item.
        return mDataList.size()+1;
    }

    public class CategoryHolderItem extends RecyclerView.ViewHolder {
        LinearLayout vButton;
        TextView nameTv;
        ImageView dotIv;

        public CategoryHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
