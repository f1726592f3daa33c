// Replacement for Android-PickerView's OptionsPickerView: a dialog with one to three linked list
// columns (the second column shows the list for the first column's choice, the third for the
// first two); on 确定 it reports the chosen indexes and the view passed to show().
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Unlike the library, which draws its own wheel views, this stub builds a platform AlertDialog of
 * NumberPicker columns on each call to show().
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private int option1;
    private int option2;
    private int option3;

    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /** The first column's index selected when the picker is next shown. */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show(final View v) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker picker1 = addColumn(layout);
        final NumberPicker picker2 = options2Items != null ? addColumn(layout) : null;
        final NumberPicker picker3 = options3Items != null ? addColumn(layout) : null;

        int first = fill(picker1, options1Items, option1);
        if (picker2 != null) {
            int second = fill(picker2, itemAt(options2Items, first), option2);
            if (picker3 != null) {
                fill(picker3, itemAt(itemAt(options3Items, first), second), option3);
            }
        }
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker2 != null) {
                    fill(picker2, itemAt(options2Items, newVal), 0);
                    if (picker3 != null) {
                        fill(picker3, itemAt(itemAt(options3Items, newVal), 0), 0);
                    }
                }
            }
        });
        if (picker2 != null && picker3 != null) {
            picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(picker3, itemAt(itemAt(options3Items, picker1.getValue()), newVal), 0);
                }
            });
        }

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        option1 = picker1.getValue();
                        option2 = picker2 != null ? picker2.getValue() : 0;
                        option3 = picker3 != null ? picker3.getValue() : 0;
                        if (listener != null) {
                            listener.onOptionsSelect(option1, option2, option3, v);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private NumberPicker addColumn(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static <E> E itemAt(List<E> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** Shows the items in the column, selects the index (kept in range) and returns it. */
    private static int fill(NumberPicker picker, List<?> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(size, 1)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            values[i] = item == null ? "" : item.toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(false);
        int value = Math.max(0, Math.min(selected, values.length - 1));
        picker.setValue(value);
        picker.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
        return value;
    }
}
