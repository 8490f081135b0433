package events.momento.usd.ui.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the last visible item comes within VISIBLE_THRESHOLD items of the end
 * of the list. After asking it waits until the item count grows before asking again. The callers
 * load page 1 themselves, so the first page asked for is 2.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;
    private static final int FIRST_PAGE = 1;

    private final LinearLayoutManager mLayoutManager;
    private int mCurrentPage = FIRST_PAGE;
    private int mPreviousTotalItemCount = 0;
    /**
     * True while a page is on its way: from the start (page 1) and after each onLoadMore, until
     * the item count grows.
     */
    private boolean mLoading = true;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

        // A shrunken list was cleared for a reload, which starts again at page 1.
        if (totalItemCount < mPreviousTotalItemCount) {
            mCurrentPage = FIRST_PAGE;
            mPreviousTotalItemCount = totalItemCount;
            mLoading = true;
        }

        if (mLoading && totalItemCount > mPreviousTotalItemCount) {
            mLoading = false;
            mPreviousTotalItemCount = totalItemCount;
        }

        if (!mLoading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            mCurrentPage++;
            mLoading = true;
            onLoadMore(mCurrentPage, totalItemCount, view);
        }
    }

    /**
     * For a list that is cleared to load again from page 1.
     */
    public void resetState() {
        mCurrentPage = FIRST_PAGE;
        mPreviousTotalItemCount = 0;
        mLoading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
