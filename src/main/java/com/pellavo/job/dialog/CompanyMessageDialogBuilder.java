/*
 * Builds a plain QMUI message dialog: one message line, a confirm button whose label and callback
 * come from setAction, and a cancel button. onCreateContent reads these fields, so set them before
 * building. Unlike the other company dialogs, it sets no minimum width on the root.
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

public class CompanyMessageDialogBuilder extends QMUIDialogBuilder<CompanyMessageDialogBuilder> {

    private View.OnClickListener mOnClickListener;
    /**
     * The default confirm label, used when setAction is never called; setAction replaces it with
     * whatever text is passed.
     */
    private String mBtnText = "确定";
    private String mMessage = "";

    public CompanyMessageDialogBuilder(Context context) {
        super(context);
    }

    public CompanyMessageDialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    public CompanyMessageDialogBuilder setAction(String btnText, View.OnClickListener listener) {
        mBtnText = btnText;
        mOnClickListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_company_message, parent, false);
        setCanceledOnTouchOutside(false);
        ((TextView) root.findViewById(R.id.tvMessage)).setText(mMessage);

        ((QMUIButton) root.findViewById(R.id.btnSure)).setText(mBtnText);
        ((QMUIButton) root.findViewById(R.id.btnSure)).setOnClickListener(v -> {
            // The callback runs first, and then the dialog closes no matter what the callback did.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        ((QMUIButton) root.findViewById(R.id.btnCancel)).setOnClickListener(v -> dialog.dismiss());
        return root;
    }
}
