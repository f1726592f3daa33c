/*
 * Builds a single-button alert dialog on QMUI's dialog builder. setMessage and setAction store the
 * text and the callback. onCreateContent inflates the layout, fills it and wires the button, which
 * runs the callback and then always dismisses the dialog.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pellavo.job.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class AlterDialogBuilder extends QMUIDialogBuilder<AlterDialogBuilder> {


    private String mMessage, mBtnText;
    private View.OnClickListener mOnClickListener;

    public AlterDialogBuilder(Context context) {
        super(context);
        // These defaults keep the label and message non-null when the setters are never called.
        mBtnText = "确定";
        mMessage = "";
    }

    public AlterDialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    public AlterDialogBuilder setAction(String btnText, View.OnClickListener onClickListener) {
        mBtnText = btnText;
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    protected View onCreateContent(final QMUIDialog dialog, QMUIDialogView parent, Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_alter, parent, false);
        // Tapping outside does not close this dialog.
        setCanceledOnTouchOutside(false);
        TextView tvMessage = rootView.findViewById(R.id.tvMessage);
        tvMessage.setText(mMessage);

        QMUIButton btnSure = rootView.findViewById(R.id.btnSure);
        btnSure.setText(mBtnText);
        btnSure.setOnClickListener(v -> {
            // A null listener is allowed; the dialog still closes.
            if (null != mOnClickListener) {
                mOnClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        return rootView;
    }
}
