/*
 * Builds a message dialog with one text line and a configurable confirm button. setMessage and
 * setAction only store values that onCreateContent reads, so they must be called before the dialog
 * is created. Confirm runs the optional listener and then dismisses, while cancel only dismisses.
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

public class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {

    /**
     * Defaults used when setAction or setMessage is never called: the standard confirm label and
     * an empty message.
     */
    private String mBtnText = "确定";
    private String mMessage = "";
    private View.OnClickListener mOnClickListener;

    public MessageDialogBuilder(Context context) {
        super(context);
    }

    public MessageDialogBuilder setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    /**
     * A null listener is allowed; confirm then only dismisses.
     */
    public MessageDialogBuilder setAction(String btnText, View.OnClickListener listener) {
        this.mBtnText = btnText;
        this.mOnClickListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView rootView, Context context) {

        View messageView = LayoutInflater.from(context).inflate(R.layout.dialog_message, rootView, false);
        // Outside taps are ignored, so only the two buttons close the dialog.
        setCanceledOnTouchOutside(false);

        TextView textView = messageView.findViewById(R.id.tvMessage);
        textView.setText(mMessage);

        QMUIButton btnSure = messageView.findViewById(R.id.btnSure);
        btnSure.setText(mBtnText);
        // The listener runs before dismiss, so it sees the dialog still showing.
        btnSure.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            dialog.dismiss();
        });

        QMUIButton btnCancel = messageView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        return messageView;
    }
}
