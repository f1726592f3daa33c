/*
 * Before each gesture, finds the row under the finger and walks every other attached child's view
 * tree, animating closed any open SwipeRevealLayout it meets. The touched row is left alone so it
 * can be dragged or tapped, and the event then goes on to normal RecyclerView handling unchanged.
 */
package com.pellavo.job.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.widget.SwipeReveal.SwipeRevealLayout;

/**
 * RecyclerView whose rows may slide open (SwipeRevealLayout rows): touching the list closes any
 * row that is open except the one touched.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only ACTION_DOWN acts, so rows close once per gesture, not on every move.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Over empty space this is null; then no child matches it and every open row closes.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched) {
                    closeOpenRows(child);
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * The search stops at the first SwipeRevealLayout in each branch, so layouts nested inside one
     * are not visited.
     */
    private static void closeOpenRows(View view) {
        if (view instanceof SwipeRevealLayout) {
            SwipeRevealLayout layout = (SwipeRevealLayout) view;
            if (layout.isOpened()) {
                layout.close(true);
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeOpenRows(group.getChildAt(i));
            }
        }
    }
}
