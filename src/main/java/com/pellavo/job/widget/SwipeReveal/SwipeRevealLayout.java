/*
 * Lays the action panel flush to the right edge and the main view at offset mMainLeft, which runs
 * from 0 when closed to minus the panel width when open. A ViewDragHelper drags the main view
 * horizontally within that range and, on release, settles it open or closed by fling speed or by
 * how far it has moved; computeScroll drives the settle animation frame by frame. open and close
 * move it the same way from code, and the listener hears only real state changes.
 */
package com.pellavo.job.widget.SwipeReveal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row that slides left to reveal actions behind it. It takes two children: the first is
 * the action panel, kept at the right edge; the second is the row's main view, which is dragged.
 * A single child is treated as the main view with nothing behind it.
 */
public class SwipeRevealLayout extends ViewGroup {

    /**
     * These values are what the listener receives and setStateQuietly accepts; ViewBinderHelper
     * stores them per item.
     */
    public static final int STATE_CLOSE = 0;
    public static final int STATE_OPEN = 1;

    /**
     * Told when the row settles open or closed.
     */
    interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    private View mMainView;
    private View mSecondaryView;
    private final ViewDragHelper mDragHelper;
    /**
     * Minimum finger travel in pixels before a move can count as a horizontal swipe.
     */
    private final int mTouchSlop;
    /**
     * Left edge of the main view relative to this layout: 0 closed, minus the panel width open.
     */
    private int mMainLeft = 0;
    private int mState = STATE_CLOSE;
    private DragStateChangeListener mStateListener;

    private float mDownX;
    private float mDownY;
    private boolean mHorizontalDrag;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Sensitivity 1.0 keeps ViewDragHelper's normal slop for starting a drag.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /**
     * Child 0 is drawn first, so the panel lies beneath the main view covering it. With no
     * children both stay null; children beyond the second are never measured or laid out here.
     */
    private void findChildren() {
        if (getChildCount() >= 2) {
            mSecondaryView = getChildAt(0);
            mMainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mSecondaryView = null;
            mMainView = getChildAt(0);
        }
    }

    private int getRevealWidth() {
        // Uses the measured width, so before the first measure pass it is 0; onLayout reapplies
        // the open offset once the panel has been measured.
        return mSecondaryView == null ? 0 : mSecondaryView.getMeasuredWidth();
    }

    public boolean isOpened() {
        return mState == STATE_OPEN;
    }

    public void open(boolean animation) {
        moveTo(-getRevealWidth(), animation, STATE_OPEN);
    }

    public void close(boolean animation) {
        moveTo(0, animation, STATE_CLOSE);
    }

    void setDragStateChangeListener(DragStateChangeListener listener) {
        mStateListener = listener;
    }

    /**
     * Sets the state without animating and without telling the listener (used when a recycled
     * row is rebound).
     */
    void setStateQuietly(int state) {
        mDragHelper.abort();
        mState = state;
        // Places the main view directly; the requested layout pass applies mMainLeft.
        mMainLeft = state == STATE_OPEN ? -getRevealWidth() : 0;
        requestLayout();
    }

    private void moveTo(int left, boolean animation, int state) {
        if (mMainView == null) {
            // Children may have been added in code, in which case onFinishInflate did not find
            // them.
            findChildren();
        }
        if (mMainView == null) {
            return;
        }
        // A main view of width 0 has not been laid out and cannot animate, so it jumps by setting
        // mMainLeft and relaying out instead.
        if (animation && mMainView.getWidth() > 0) {
            // smoothSlideViewTo returns true while motion remains; computeScroll continues it on
            // each frame.
            if (mDragHelper.smoothSlideViewTo(mMainView, left, mMainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mDragHelper.abort();
            mMainLeft = left;
            requestLayout();
        }
        // The state is set at once, even while the slide is still animating, so isOpened reports
        // the target.
        setState(state);
    }

    private void setState(int state) {
        // Repeated open or close calls do not notify the listener again.
        if (mState != state) {
            mState = state;
            if (mStateListener != null) {
                mStateListener.onDragStateChanged(state);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMainView == null) {
            findChildren();
        }
        int width = 0;
        int height = 0;
        if (mMainView != null) {
            // The main view alone decides this layout's size; the panel never widens or heightens
            // it.
            measureChild(mMainView, widthMeasureSpec, heightMeasureSpec);
            width = mMainView.getMeasuredWidth();
            height = mMainView.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        // A MATCH_PARENT main view is measured again at the resolved width so it covers the whole
        // row; its height stays as first measured.
        if (mMainView != null && mMainView.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
            mMainView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mMainView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (mSecondaryView != null) {
            LayoutParams lp = mSecondaryView.getLayoutParams();
            // The panel takes its exact layout width if one is set, otherwise at most the row
            // width, and its height is forced to the row height. With lp.width 80 px, the reveal
            // width is 80 and open() moves the main view to left -80.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            mSecondaryView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mSecondaryView != null) {
            int sw = mSecondaryView.getMeasuredWidth();
            mSecondaryView.layout(width - sw, 0, width, height);
        }
        if (mMainView != null) {
            // While open and idle the offset is recomputed from the panel's current width, so it
            // still lines up if that width changed; during a drag or settle mMainLeft comes from
            // onViewPositionChanged.
            if (mState == STATE_OPEN && mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                mMainLeft = -getRevealWidth();
            }
            mMainView.layout(mMainLeft, 0, mMainLeft + mMainView.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a panel there is nothing to reveal, so touches go to the children as usual.
        if (mSecondaryView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // A move counts as a swipe once horizontal travel exceeds both the slop and the
                // vertical travel; with a slop of 16, dx 20 and dy 10 qualifies while dx 20 and dy
                // 25 does not. The parent list is then asked not to take the gesture for
                // scrolling.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // The drag helper still sees every event here, so it can capture the main view once its
        // own slop is passed.
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        // Intercepting once a horizontal swipe is seen sends the rest of the gesture to
        // onTouchEvent, taking it away from a child such as a button.
        return intercept || mHorizontalDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSecondaryView == null) {
            return super.onTouchEvent(event);
        }
        // Returning true below keeps this layout receiving the whole gesture even when the helper
        // has captured nothing.
        mDragHelper.processTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // At the end of a gesture the parent may intercept again, and the next gesture starts
            // unclassified.
            getParent().requestDisallowInterceptTouchEvent(false);
            mHorizontalDrag = false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each true result schedules another frame until the settle ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the main view can be dragged, and only when there is a panel behind it.
            return child == mMainView && mSecondaryView != null;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Clamps left to the range from minus the reveal width to 0; with a reveal of 80, a
            // requested -120 becomes -80 and +10 becomes 0.
            return Math.max(-getRevealWidth(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the top fixed, so dragging is horizontal only.
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A range above zero is what lets ViewDragHelper treat horizontal movement past its
            // slop as a drag of this view.
            return getRevealWidth();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Records the dragged position so a layout pass during the drag puts the main view
            // where it was dragged, not at its old offset.
            mMainLeft = left;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int reveal = getRevealWidth();
            boolean open;
            // xvel is in pixels per second; a leftward fling faster than 1000 opens and a
            // rightward one faster than 1000 closes, wherever the view is.
            if (xvel < -1000) {
                open = true;
            } else if (xvel > 1000) {
                open = false;
            } else {
                // Otherwise it opens when dragged past half the panel; with a reveal of 80, reveal
                // / 2 is the integer 40, so left -41 opens and -40 closes.
                open = -mMainView.getLeft() > reveal / 2;
            }
            int target = open ? -reveal : 0;
            if (mDragHelper.settleCapturedViewAt(target, mMainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
            setState(open ? STATE_OPEN : STATE_CLOSE);
        }
    }
}
