package com.pellavo.job.util.PreLoader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener that asks for the next page when the list is scrolled down near its end: at the
 * last item, or getPreLoadOffset() items before it when pre-loading is on. Nothing is asked while
 * a page is loading or when no more pages exist.
 */
public class RecyclerViewMoreLoader extends RecyclerView.OnScrollListener {

    private final InfLoaderExecutor mExecutor;

    public RecyclerViewMoreLoader(InfLoaderExecutor executor) {
        mExecutor = executor;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible = findLastVisible(layoutManager);
        if (shouldLoadMore(mExecutor, lastVisible, layoutManager.getItemCount())) {
            mExecutor.getMoreData();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.canScrollVertically(1)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible = findLastVisible(layoutManager);
        if (shouldLoadMore(mExecutor, lastVisible, layoutManager.getItemCount())) {
            mExecutor.getMoreData();
        }
    }

    /**
     * Whether the next page is due, given the last visible adapter position and the item count.
     */
    static boolean shouldLoadMore(InfLoaderExecutor executor, int lastVisible, int itemCount) {
        if (executor.isLoading() || !executor.hasMoreData()) {
            return false;
        }
        if (itemCount <= 0 || lastVisible < 0) {
            return false;
        }
        int offset = executor.openPreLoad() ? Math.max(0, executor.getPreLoadOffset()) : 0;
        return lastVisible >= itemCount - 1 - offset;
    }

    private static int findLastVisible(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }
}
