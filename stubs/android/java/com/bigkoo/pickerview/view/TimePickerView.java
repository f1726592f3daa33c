// Replacement for Android-PickerView's TimePickerView: a dialog with a number column for each shown
// field (year, month, day, hours, minutes, seconds) limited to the range; on 确定 it reports the
// chosen date and the view passed to show().
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Unlike the library, which draws its own wheel views, this stub builds a platform AlertDialog of
 * NumberPicker columns on each call to show(); the default year range of 1900 to 2100 matches the
 * library.
 */
public class TimePickerView {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private Calendar date;
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** The date selected when the picker is next shown. */
    public void setDate(Calendar date) {
        this.date = date;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show(final View v) {
        final Calendar current = Calendar.getInstance();
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
        }
        clamp(current);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            final String label = LABELS[i];
            final boolean month = FIELDS[i] == Calendar.MONTH;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.CHINA, month ? "%02d" : "%d", value) + label;
                }
            });
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        setRange(pickers, current);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar picked = read(pickers, current);
                clamp(picked);
                setRange(pickers, picked);
            }
        };
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                picker.setOnValueChangedListener(onChange);
            }
        }

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = read(pickers, current);
                        clamp(picked);
                        date = picked;
                        if (listener != null) {
                            listener.onTimeSelect(picked.getTime(), v);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /** The date made of the shown columns' values and the other fields of the base date. */
    private Calendar read(NumberPicker[] pickers, Calendar base) {
        Calendar picked = (Calendar) base.clone();
        picked.set(Calendar.MILLISECOND, 0);
        if (pickers[0] != null) {
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(Calendar.YEAR, pickers[0].getValue());
        }
        if (pickers[1] != null) {
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(Calendar.MONTH, pickers[1].getValue() - 1);
        }
        int maxDay = picked.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = pickers[2] != null ? pickers[2].getValue() : base.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
        for (int i = 3; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                picked.set(FIELDS[i], pickers[i].getValue());
            }
        }
        return picked;
    }

    /** Sets each column's bounds for the date and selects the date's values. */
    private void setRange(NumberPicker[] pickers, Calendar value) {
        int startYear = startDate != null ? startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR;
        int endYear = endDate != null ? endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR;
        setColumn(pickers[0], startYear, endYear, value.get(Calendar.YEAR));
        // Months, days and times always span their full range here, while the library narrows them
        // in the first and last year of the range; a value outside the range is instead pulled
        // back by clamp after each change.
        setColumn(pickers[1], 1, 12, value.get(Calendar.MONTH) + 1);
        setColumn(pickers[2], 1, value.getActualMaximum(Calendar.DAY_OF_MONTH), value.get(Calendar.DAY_OF_MONTH));
        setColumn(pickers[3], 0, 23, value.get(Calendar.HOUR_OF_DAY));
        setColumn(pickers[4], 0, 59, value.get(Calendar.MINUTE));
        setColumn(pickers[5], 0, 59, value.get(Calendar.SECOND));
    }

    private static void setColumn(NumberPicker picker, int min, int max, int value) {
        if (picker == null) {
            return;
        }
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    /** Keeps the date inside the range given to the builder. */
    private void clamp(Calendar value) {
        if (startDate != null && value.before(startDate)) {
            value.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && value.after(endDate)) {
            value.setTimeInMillis(endDate.getTimeInMillis());
        }
    }
}
