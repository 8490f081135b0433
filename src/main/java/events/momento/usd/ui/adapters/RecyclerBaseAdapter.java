/*
 * Base for the app's RecyclerView adapters, holding a data list, a context and an optional click
 * listener that subclasses can share. It implements Filterable, but getFilter returns null, so no
 * filter object is offered.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

public abstract class RecyclerBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements Filterable {

    /** The interface that receives onItemClicked messages.
     */
    public interface RecyclerItemClickListener {
        /**
         * The meaning of action is left to each adapter and its listener.
         */
        public abstract void onItemClicked(Object item, int position, int action);
    }

    protected List<T> mDataList;
    protected Context mContext;

    protected RecyclerItemClickListener itemSelectedListener;

    public RecyclerItemClickListener getItemSelectedListener() {
        return itemSelectedListener;
    }

    public void setItemSelectedListener(RecyclerItemClickListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

}
