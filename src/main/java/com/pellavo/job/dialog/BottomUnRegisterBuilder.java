/*
 * Builds a bottom sheet from dialog_un_register with two buttons. btnCancel just dismisses.
 * btnSure passes its click to the listener from setOnClickListener, if one is set, and then
 * dismisses. onCreateContentView hands the work to buildViews, which inflates a new view each time
 * it is called.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.View;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;

public class BottomUnRegisterBuilder extends QMUIBottomSheetBaseBuilder<BottomUnRegisterBuilder> {

    private Context mContext;

    public BottomUnRegisterBuilder(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * The listener receives the btnSure view as its argument. The field is read at click time, so
     * setting it after the sheet is built still takes effect.
     */
    public BottomUnRegisterBuilder setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    protected View onCreateContentView(QMUIBottomSheet dialog,
                                       QMUIBottomSheetRootLayout root, Context context) {
        return buildViews();
    }

    private View.OnClickListener mOnClickListener;

    private View buildViews() {
        View root = View.inflate(mContext, R.layout.dialog_un_register, null);

        root.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        root.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickListener) {
                    mOnClickListener.onClick(v);
                }
                mDialog.dismiss();
            }
        });

        return root;
    }

}
