package com.pellavo.job.widget.SwipeReveal;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each list item's open/closed state by item id, so a recycled SwipeRevealLayout shows the
 * state of the item now bound to it. Opening one row closes the others.
 */
public class ViewBinderHelper {

    private final Map<String, Integer> mStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();

    public void bind(final SwipeRevealLayout layout, final String id) {
        // The layout may have shown another item before being recycled.
        String previous = null;
        for (Map.Entry<String, SwipeRevealLayout> entry : mLayouts.entrySet()) {
            if (entry.getValue() == layout) {
                previous = entry.getKey();
                break;
            }
        }
        if (previous != null) {
            mLayouts.remove(previous);
        }
        mLayouts.put(id, layout);

        Integer state = mStates.get(id);
        layout.setStateQuietly(state == null ? SwipeRevealLayout.STATE_CLOSE : state);
        layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
            @Override
            public void onDragStateChanged(int newState) {
                mStates.put(id, newState);
                if (newState == SwipeRevealLayout.STATE_OPEN) {
                    closeOthers(id);
                }
            }
        });
    }

    private void closeOthers(String id) {
        for (Map.Entry<String, Integer> entry : mStates.entrySet()) {
            if (!entry.getKey().equals(id) && entry.getValue() == SwipeRevealLayout.STATE_OPEN) {
                entry.setValue(SwipeRevealLayout.STATE_CLOSE);
                SwipeRevealLayout other = mLayouts.get(entry.getKey());
                if (other != null) {
                    other.close(true);
                }
            }
        }
    }
}
