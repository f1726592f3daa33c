// Replacement for Android-PickerView's OnOptionsSelectListener: receives the chosen index of each
// column and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
