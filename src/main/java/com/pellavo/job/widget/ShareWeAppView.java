package com.pellavo.job.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * An off-screen card for a WeChat mini-program share: it holds the given layout and always
 * measures to 300dp by 240dp (WeChat shows these cards at 5:4), so it can be drawn to a bitmap
 * without being attached to a window.
 */
public class ShareWeAppView extends FrameLayout {

    private static final int WIDTH_DP = 300;
    private static final int HEIGHT_DP = 240;

    public ShareWeAppView(Context context, @LayoutRes int layoutRes) {
        super(context);
        LayoutInflater.from(context).inflate(layoutRes, this, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (WIDTH_DP * density + 0.5f), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (HEIGHT_DP * density + 0.5f), MeasureSpec.EXACTLY));
    }
}
