/*
 * Builds a QMUI dialog that shows a contact taken from a KefuEntity: a QR image, the name with the
 * position in brackets, and two phone numbers. It also has a confirm button and a cancel button.
 * Callers set the entity with setInfo and, if they want one, a listener with setAction before the
 * dialog is built, because onCreateContent reads both fields when it creates the view. Confirm
 * runs the listener, if there is one, and then dismisses; cancel only dismisses.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pellavo.job.R;
import com.pellavo.job.entity.KefuEntity;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class CompanyChatResumeDialogBuilder extends QMUIDialogBuilder<CompanyChatResumeDialogBuilder> {

    private View.OnClickListener mOnClickListener;
    /**
     * Must be set through setInfo before the content is created, since onCreateContent uses it
     * with no null check.
     */
    private KefuEntity mKefuEntity;

    public CompanyChatResumeDialogBuilder(Context context) {
        super(context);
    }

    public CompanyChatResumeDialogBuilder setInfo(KefuEntity kefuEntity) {
        mKefuEntity = kefuEntity;
        return this;
    }

    public CompanyChatResumeDialogBuilder setAction(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        // mRootView is the root inherited from the builder; the 320dp minimum width is converted
        // to pixels for the screen's density.
        mRootView.setMinWidth(QMUIDisplayHelper.dp2px(context, 320));
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_company_chat_resume, parent, false);
        // Touches outside the dialog do not close it, so the buttons are the way out.
        setCanceledOnTouchOutside(false);
        ImageView imageView = (ImageView) root.findViewById(R.id.ivQr);
        // The QR image is fetched from the network through the app's image loader, with null
        // options.
        ILFactory.getLoader().loadNet(imageView, mKefuEntity.getQr(), null);
        ((TextView) root.findViewById(R.id.tvName)).setText(mKefuEntity.getName() + "(" + mKefuEntity.getPosition() + ")");
        ((TextView) root.findViewById(R.id.tvPhone)).setText(mKefuEntity.getPhone() + "、" + mKefuEntity.getHandSet());
        ((QMUIButton) root.findViewById(R.id.btnSure)).setOnClickListener(v -> {
            // The listener runs before dismiss, so it fires while the dialog is still showing;
            // with no listener, confirm behaves like cancel.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        ((QMUIButton) root.findViewById(R.id.btnCancel)).setOnClickListener(v -> dialog.dismiss());
        return root;
    }
}
