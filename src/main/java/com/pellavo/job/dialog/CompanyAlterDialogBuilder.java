/*
 * Builds a QMUI dialog with one message and a single button, inflated from dialog_company_alter.
 * setMessage and setAction store the text, the button label and the callback that onCreateContent
 * writes into the views; without them, the message is empty and the label keeps its default.
 * Tapping the button runs the callback, if there is one, then dismisses the dialog.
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

public class CompanyAlterDialogBuilder extends QMUIDialogBuilder<CompanyAlterDialogBuilder>  {

    private String mMessage = "";
    private String mBtnText = "确定";

    private View.OnClickListener mOnClickListener;

    public CompanyAlterDialogBuilder(Context context) {
        super(context);
    }

    public CompanyAlterDialogBuilder setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public CompanyAlterDialogBuilder setAction(String text, View.OnClickListener onClickListener) {
        this.mBtnText = text;
        this.mOnClickListener = onClickListener;
        return this;
    }


    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        final View root = LayoutInflater.from(context).inflate(R.layout.dialog_company_alter, parent, false);
        // Turns off cancelling by an outside touch, so a tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);

        ((TextView) root.findViewById(R.id.tvMessage)).setText(mMessage);
        ((QMUIButton) root.findViewById(R.id.btnSure)).setText(mBtnText);
        ((QMUIButton) root.findViewById(R.id.btnSure)).setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            // Dismiss follows the callback, so the callback runs while the dialog is still open.
            dialog.dismiss();
        });

        return root;
    }
}
