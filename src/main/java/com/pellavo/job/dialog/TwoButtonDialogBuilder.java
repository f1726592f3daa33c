/*
 * Builds a QMUI dialog whose body is inflated from dialog_two_button: an optional title, a
 * message, and a cancel and a confirm button. Setters store text and callbacks in fields and
 * return the builder for chaining. onCreateContent reads the texts once, when it inflates the
 * view. Each button's click handler reads its callback field only at click time and then dismisses
 * the dialog.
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

/**
 * 包含两个按钮的Dialog
 */
public class TwoButtonDialogBuilder extends QMUIDialogBuilder<TwoButtonDialogBuilder> {
    //确认按钮文字
    private String mSureBtnText = "确定";
    //确认按钮事件
    private View.OnClickListener mSureOnClickListener;
    //取消按钮文字
    private String mCancelBtnText = "取消";
    //取消按钮事件
    private View.OnClickListener mCancelOnClickListener;
    //提示消息
    private String mMessage = "";
    //标题
    private String mTitle = null;

    public TwoButtonDialogBuilder(Context context) {
        super(context);
    }

    public TwoButtonDialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * A null or empty title hides the title view when the content is built.
     */
    public TwoButtonDialogBuilder setTitleMessage(String title, String message) {
        mTitle = title;
        mMessage = message;
        return this;
    }

    /**
     * The listener may be null; the button then only dismisses the dialog.
     */
    public TwoButtonDialogBuilder setSureAction(String text, View.OnClickListener listener) {
        mSureBtnText = text;
        mSureOnClickListener = listener;
        return this;
    }

    public TwoButtonDialogBuilder setCancelAction(String text, View.OnClickListener listener) {
        mCancelBtnText = text;
        mCancelOnClickListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_button, parent, false);
        //点击dialog显示区域外不取消
        this.setCanceledOnTouchOutside(false);
        // Null and empty titles are both treated as absent, so setTitleMessage("", msg) gives the
        // same layout as setMessage(msg).
        if (this.mTitle == null || this.mTitle.isEmpty()) {
            ((TextView)view.findViewById(R.id.tvTitle)).setVisibility(View.GONE);
        } else {
            ((TextView)view.findViewById(R.id.tvTitle)).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.tvTitle)).setText(this.mTitle);
        }

        ((TextView)view.findViewById(R.id.tvMessage)).setText(this.mMessage);
        ((QMUIButton)view.findViewById(R.id.btnCancel)).setText(this.mCancelBtnText);
        ((QMUIButton)view.findViewById(R.id.btnSure)).setText(this.mSureBtnText);
        ((QMUIButton)view.findViewById(R.id.btnSure)).setOnClickListener(view1 -> {
            // The caller's listener runs before dismiss, so it runs while the dialog is still
            // showing; dismiss happens whether or not a listener was set.
            if (this.mSureOnClickListener != null) {
                this.mSureOnClickListener.onClick(view1);
            }
            dialog.dismiss();
        });
        ((QMUIButton)view.findViewById(R.id.btnCancel)).setOnClickListener(view1 -> {
            // Same order as the confirm button: callback first, then dismiss.
            if (this.mCancelOnClickListener != null) {
                this.mCancelOnClickListener.onClick(view1);
            }
            dialog.dismiss();
        });
        return view;
    }
}
