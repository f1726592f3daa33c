/*
 * Builds a bottom sheet of share options from dialog_share and maps each button to a type number
 * for the listener: tvSave gives 0, tvWx 1, tvPeng 2 and tvLink 3. Each of these calls the
 * listener when one is set and then always dismisses the sheet; tvCancel dismisses without calling
 * it. The listener gets only the sheet and the number, so any content to share has to come from
 * the caller.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.View;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;

public class BottomShareBuilder extends QMUIBottomSheetBaseBuilder<BottomShareBuilder> {

    private Context mContext;
    private OnDialogClickListener mOnDialogClickListener;

    public interface OnDialogClickListener {

        /**
         * type is 0 to 3 as mapped in onCreateContentView; the numbers 1 to 3 match
         * BottomShare1Builder for the same button ids.
         */
        void OnClick(QMUIBottomSheet dialog, int type);

    }

    public BottomShareBuilder(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Replaces any earlier listener; passing null makes the option buttons only dismiss the sheet.
     */
    public BottomShareBuilder setDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
        return this;
    }

    @Override
    protected View onCreateContentView(QMUIBottomSheet dialog,
                                       QMUIBottomSheetRootLayout root, Context context) {
        View contentView = View.inflate(mContext, R.layout.dialog_share, null);

        //保存图片
        contentView.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    // The listener runs first and dismiss follows, so the listener still sees the
                    // sheet open.
                    mOnDialogClickListener.OnClick(mDialog, 0);
                }
                mDialog.dismiss();
            }
        });
        //微信
        contentView.findViewById(R.id.tvWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 1);
                }
                mDialog.dismiss();
            }
        });
        //朋友圈
        contentView.findViewById(R.id.tvPeng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 2);
                }
                mDialog.dismiss();
            }
        });
        //复制链接
        contentView.findViewById(R.id.tvLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 3);
                }
                mDialog.dismiss();
            }
        });
        //取消
        contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only button that never reaches the listener.
                mDialog.dismiss();
            }
        });

        return contentView;
    }
}
