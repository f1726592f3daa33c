/*
 * Draws one dot per ViewPager page and highlights the current one. setViewPager reads the page
 * count and the current item once, then registers a listener whose onPageSelected moves the
 * highlight and redraws. onMeasure sizes the view to fit the dots and padding, and onDraw centres
 * the row. The count is read only in setViewPager, so call it after the pager has its adapter,
 * because a null adapter gives zero dots.
 */
package com.pellavo.job.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot highlighted.
 */
public class CircleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mSelectedColor = Color.parseColor("#8A8A8A");
    private int mNormalColor = Color.parseColor("#D8D8D8");

    private ViewPager mViewPager;
    private int mCount;
    private int mCurrent;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 3dp and the gap is 8dp. At density 2 that gives a 6px radius and a 16px
        // gap.
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Removing the listener from the previous pager stops that pager from moving this
        // indicator's highlight.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(mPageListener);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits the dots and the gaps between them. Three pages at density 2 give 3*12 +
        // 2*16 = 68px plus padding, and zero pages give only the padding.
        int w = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing);
        int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        // resolveSize lets an exact or at-most parent spec limit the wanted size. The height is
        // kept at least 1px.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(Math.max(h, 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        // The row is centred across the whole view width, and startX is the centre of the first
        // dot, one radius in from the row's left edge.
        float startX = (getWidth() - total) / 2f + mRadius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? mSelectedColor : mNormalColor);
            canvas.drawCircle(startX + i * (2 * mRadius + mSpacing), cy, mRadius, mPaint);
        }
    }
}
