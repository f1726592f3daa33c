package com.pellavo.job.util.PreLoader;

/**
 * What a list tells RecyclerViewMoreLoader about its paging: whether a page is loading, whether
 * more pages exist, how to fetch the next one, and how early to start.
 */
public interface InfLoaderExecutor {

    boolean isLoading();

    boolean hasMoreData();

    /**
     * Fetches the next page. Called on the main thread while scrolling.
     */
    void getMoreData();

    /**
     * With pre-loading on, how many items before the end the next page is requested.
     */
    int getPreLoadOffset();

    /**
     * Whether to request the next page before the last item shows.
     */
    boolean openPreLoad();
}
