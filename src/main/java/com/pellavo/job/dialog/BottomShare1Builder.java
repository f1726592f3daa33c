/*
 * Builds a bottom sheet of share options from dialog_share1 and reports the chosen one to a
 * listener as a number: tvWx gives 1, tvPeng 2 and tvLink 3, and there is no 0 option here. Each
 * of those buttons calls the listener first and then dismisses the sheet, so a missing listener
 * still lets the sheet close; tvCancel only dismisses.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.View;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;

public class BottomShare1Builder extends QMUIBottomSheetBaseBuilder<BottomShare1Builder> {

    private Context mContext;
    private OnDialogClickListener mOnDialogClickListener;

    public interface OnDialogClickListener {

        /**
         * type is 1, 2 or 3, the same numbers BottomShareBuilder uses for the tvWx, tvPeng and
         * tvLink ids.
         */
        void OnClick(QMUIBottomSheet dialog, int type);

    }

    public BottomShare1Builder(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Optional; without a listener, the option buttons only dismiss the sheet.
     */
    public BottomShare1Builder setDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
        return this;
    }

    @Override
    protected View onCreateContentView(QMUIBottomSheet dialog,
                                       QMUIBottomSheetRootLayout root, Context context) {
        View contentView = View.inflate(mContext, R.layout.dialog_share1, null);

        //微信
        contentView.findViewById(R.id.tvWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    // The call comes before dismiss, so the listener still sees the sheet while it
                    // is open.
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
                mDialog.dismiss();
            }
        });

        return contentView;
    }
}
