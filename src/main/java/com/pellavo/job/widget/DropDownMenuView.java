package com.pellavo.job.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A filter menu that drops over the list below the filter tabs. Its children (the options) are
 * shown on a dimmed ground while open; it starts closed.
 */
public class DropDownMenuView extends FrameLayout {

    public DropDownMenuView(Context context) {
        this(context, null);
    }

    public DropDownMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#80000000"));
        }
        // Taps on the dimmed ground must not reach the list underneath.
        setClickable(true);
        setVisibility(GONE);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
    }
}
