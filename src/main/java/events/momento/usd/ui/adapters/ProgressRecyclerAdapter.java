/*
 * Shows a list of checklist entries as tappable rows, each with an icon, title and subtitle chosen
 * from the entry's type. All rows share one layout and one view holder, whose fields are filled
 * through the binding class above. Tapping a row passes the entry's type to the listener given at
 * construction, so that listener decides what to open.
 */
package events.momento.usd.ui.adapters;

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
import events.momento.usd.ui.listeners.HomeItemClickedListener;
import events.momento.usd.utils.MomentoChecklistItem;

import java.util.ArrayList;

/**
 * Extends the shared base adapter but keeps its own items list; only the base's mContext is set
 * here.
 */
public class ProgressRecyclerAdapter extends RecyclerBaseAdapter<MomentoChecklistItem, RecyclerView.ViewHolder> {
    public static final int TO_DO_ITEM = 1;
    public static final int TO_DO_ITEM_COMPLETED = 2;
    public static final int TO_DO_ITEM_HEADER = 3;

    /**
     * The caller's list is kept by reference, so its later changes show once the adapter is
     * notified.
     */
    ArrayList<MomentoChecklistItem> items;
    HomeItemClickedListener listener;

    /**
     * The listener is called on each tap without a null check, so it must be non-null.
     */
    public ProgressRecyclerAdapter(Context mContext, ArrayList<MomentoChecklistItem> items, HomeItemClickedListener listener) {
        this.mContext = mContext;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted: every row inflates item_progress, and RecyclerView attaches
        // it later (attachToRoot is false).
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_progress, parent, false);

        return new PicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a PicViewHolder.
        final PicViewHolder cellViewHolder = (PicViewHolder) holder;
        final MomentoChecklistItem item = items.get(position);

        // Each known type sets its own icon, title and subtitle, with every icon tinted
        // purpleDarkColor. Wedding, chat and couple story rows share the go_to_events subtitle.
        if (item.type == MomentoChecklistItem.MomentoItemType.TYPE_PROFILE){
            cellViewHolder.title.setText(mContext.getString(R.string.user_profile));
            cellViewHolder.subtitle.setText(mContext.getString(R.string.go_to_profile));
            cellViewHolder.img.setImageDrawable(mContext.getDrawable(R.drawable.ic_user));
            cellViewHolder.img.setColorFilter(mContext.getResources().getColor(R.color.purpleDarkColor));
        }
        else if (item.type == MomentoChecklistItem.MomentoItemType.TYPE_WEDDING){
            cellViewHolder.img.setImageDrawable(mContext.getDrawable(R.drawable.ic_ring));
            cellViewHolder.title.setText(mContext.getString(R.string.wedding));
            cellViewHolder.subtitle.setText(mContext.getString(R.string.go_to_events));
            cellViewHolder.img.setColorFilter(mContext.getResources().getColor(R.color.purpleDarkColor));
        }
        else if (item.type == MomentoChecklistItem.MomentoItemType.TYPE_CHAT){
            cellViewHolder.img.setImageDrawable(mContext.getDrawable(R.drawable.ic_chat));
            cellViewHolder.title.setText(mContext.getString(R.string.start_chat));
            cellViewHolder.subtitle.setText(mContext.getString(R.string.go_to_events));
            cellViewHolder.img.setColorFilter(mContext.getResources().getColor(R.color.purpleDarkColor));
        }
        else if (item.type == MomentoChecklistItem.MomentoItemType.TYPE_COUPLE_STORY){
            cellViewHolder.img.setImageDrawable(mContext.getDrawable(R.drawable.ic_sponsors));
            cellViewHolder.title.setText(mContext.getString(R.string.couple_story));
            cellViewHolder.subtitle.setText(mContext.getString(R.string.go_to_events));
            cellViewHolder.img.setColorFilter(mContext.getResources().getColor(R.color.purpleDarkColor));
        }
        else if (item.type == MomentoChecklistItem.MomentoItemType.TYPE_POST){
            cellViewHolder.img.setImageDrawable(mContext.getDrawable(R.drawable.ic_feed));
            cellViewHolder.title.setText(mContext.getString(R.string.timeline));
            cellViewHolder.subtitle.setText(mContext.getString(R.string.go_to_feed));
            cellViewHolder.img.setColorFilter(mContext.getResources().getColor(R.color.purpleDarkColor));
        }
        else if (item.type == MomentoChecklistItem.MomentoItemType.TYPE_REGISTRY){
            cellViewHolder.img.setImageDrawable(mContext.getDrawable(R.drawable.ic_gift));
            cellViewHolder.title.setText(mContext.getString(R.string.gift_registry));
            cellViewHolder.subtitle.setText(mContext.getString(R.string.go_to_registry));
            cellViewHolder.img.setColorFilter(mContext.getResources().getColor(R.color.purpleDarkColor));
        }

        // A fresh listener is set on each bind and captures this item, so a recycled holder
        // reports the type of the row it now shows.
        cellViewHolder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClicked(item.type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Inner holder; bind fills the annotated fields below from the given root view.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are protected rather than private because the binding class assigns them
         * directly.
         */
        @BindView(R.id.main)
        protected LinearLayout main;
        @BindView(R.id.img)
        protected ImageView img;
        @BindView(R.id.title)
        protected TextView title;
        @BindView(R.id.subtitle)
        protected TextView subtitle;

        public PicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
