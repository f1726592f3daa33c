// Replacement for Android-PickerView's OptionsPickerBuilder: builds an OptionsPickerView that reports
// the chosen indexes to the listener.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Line spacing of the wheel; the list pickers shown here keep their own spacing. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener);
    }
}
