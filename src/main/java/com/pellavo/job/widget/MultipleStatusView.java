/*
 * Switches a FrameLayout between its own children and a white spinner overlay that fills it and is
 * created on first use. showLoading hides each visible child and records it in mHiddenContent;
 * showContent hides the overlay and restores exactly those recorded children, so children that
 * were already GONE or INVISIBLE stay as they were. A second showLoading finds nothing left
 * visible, so the list never gets duplicates.
 */
package com.pellavo.job.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Container that shows either its content (the children declared in the layout) or a loading
 * spinner in their place.
 */
public class MultipleStatusView extends FrameLayout {

    private View mLoadingView;
    /**
     * Content children hidden by showLoading, made visible again by showContent.
     */
    private final List<View> mHiddenContent = new ArrayList<>();

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            FrameLayout loading = new FrameLayout(getContext());
            loading.setBackgroundColor(Color.WHITE);
            // Clickable, so the overlay consumes touches instead of letting them fall through to
            // this container's parent.
            loading.setClickable(true);
            ProgressBar progressBar = new ProgressBar(getContext());
            loading.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = loading;
            // Added last, so it draws above the content children and stays in the child list for
            // later calls.
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The overlay must be skipped on later calls, when it is one of the children too.
            if (child != mLoadingView && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                mHiddenContent.add(child);
            }
        }
        mLoadingView.setVisibility(VISIBLE);
    }

    public void showContent() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
        for (View child : mHiddenContent) {
            child.setVisibility(VISIBLE);
        }
        mHiddenContent.clear();
    }
}
