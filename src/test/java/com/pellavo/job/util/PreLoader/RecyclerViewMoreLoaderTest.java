/*
 * Checks RecyclerViewMoreLoader.shouldLoadMore as a pure decision: it takes an InfLoaderExecutor,
 * the last visible position and the item count, and no RecyclerView is involved. executor builds
 * an executor with fixed answers whose getMoreData does nothing, so only the decision itself is
 * tested.
 */
package com.pellavo.job.util.PreLoader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * When the conversation lists ask for their next page.
 */
public class RecyclerViewMoreLoaderTest {

    private static InfLoaderExecutor executor(boolean loading, boolean hasMore, boolean preLoad, int offset) {
        return new InfLoaderExecutor() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public void getMoreData() {
            }

            @Override
            public int getPreLoadOffset() {
                return offset;
            }

            @Override
            public boolean openPreLoad() {
                return preLoad;
            }
        };
    }

    @Test
    public void preLoadAsksOffsetItemsBeforeTheEnd() {
        InfLoaderExecutor e = executor(false, true, true, 10);
        // With an offset of 10 and 20 items, the last index is 19. Position 9 is 10 items from it
        // and asks for more; position 8 is 11 away and does not.
        assertFalse(RecyclerViewMoreLoader.shouldLoadMore(e, 8, 20));
        assertTrue(RecyclerViewMoreLoader.shouldLoadMore(e, 9, 20));
        assertTrue(RecyclerViewMoreLoader.shouldLoadMore(e, 19, 20));
    }

    @Test
    public void withoutPreLoadOnlyTheLastItemAsks() {
        InfLoaderExecutor e = executor(false, true, false, 10);
        // With preload off the offset of 10 is ignored, and only the last index, 19, asks.
        assertFalse(RecyclerViewMoreLoader.shouldLoadMore(e, 18, 20));
        assertTrue(RecyclerViewMoreLoader.shouldLoadMore(e, 19, 20));
    }

    @Test
    public void noRequestWhileLoadingOrAfterTheLastPage() {
        // A load already in progress, or no more data, stops the request even at the last index.
        assertFalse(RecyclerViewMoreLoader.shouldLoadMore(executor(true, true, true, 10), 19, 20));
        assertFalse(RecyclerViewMoreLoader.shouldLoadMore(executor(false, false, true, 10), 19, 20));
    }

    @Test
    public void emptyListNeverAsks() {
        // A position of -1 with a count of 0 is an empty list and must never ask.
        assertFalse(RecyclerViewMoreLoader.shouldLoadMore(executor(false, true, true, 10), -1, 0));
    }
}
