/*
 * Builds a bottom sheet that shows a company card: a circular logo, an image loaded from code, the
 * name, a two-line details text, the hot positions and a position count. Callers must call setInfo
 * before the sheet is built, because onCreateContentView reads those fields once when it inflates
 * dialog_com_share. The ivClose icon only dismisses the sheet. The btnSave button hands the sheet
 * and the layoutImg container to the registered listener and leaves dismissing to that listener.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;

public class BottomComShareBuilder extends QMUIBottomSheetBaseBuilder<BottomComShareBuilder> {

    private Context mContext;
    private OnDialogClickListener mOnDialogClickListener;
    /**
     * Holds the layoutImg container from the last inflated content so the btnSave click can pass
     * it out; it is null until onCreateContentView has run.
     */
    private RelativeLayout layoutImg;
    private String code, comLogo, comName, comArea, comProperty, comSize, comTrade, comPos;
    private int comPosCount;

    public BottomComShareBuilder(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Only stores values; they are read when onCreateContentView builds the views, so this must be
     * called before the sheet is created.
     */
    public BottomComShareBuilder setInfo(String code, String comLogo, String comName, String comArea, String comProperty, String comSize, String comTrade, String comPos, int comPosCount) {
        this.code = code;
        this.comLogo = comLogo;
        this.comName = comName;
        this.comArea = comArea;
        this.comProperty = comProperty;
        this.comSize = comSize;
        this.comTrade = comTrade;
        this.comPos = comPos;
        this.comPosCount = comPosCount;
        return this;
    }

    public BottomComShareBuilder setDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
        return this;
    }

    public interface OnDialogClickListener {

        /**
         * Receives the open sheet and the card container layoutImg, so the caller decides what to
         * do with the card and whether to dismiss.
         */
        void OnClick(QMUIBottomSheet dialog, RelativeLayout layoutImg);
    }

    @Override
    protected View onCreateContentView(QMUIBottomSheet dialog,
                                       QMUIBottomSheetRootLayout root, Context context) {
        View mContentView = View.inflate(mContext, R.layout.dialog_com_share, null);
        layoutImg = (RelativeLayout) mContentView.findViewById(R.id.layoutImg);

        //logo
        ImageView ivHead = (ImageView) mContentView.findViewById(R.id.ivCompanyHead);
        ILFactory.getLoader().loadCircle(comLogo, ivHead, null);

        //二维码
        ImageView ivCode = (ImageView) mContentView.findViewById(R.id.ivCode);
        ILFactory.getLoader().loadNet(ivCode, code, null);

        //公司名称
        TextView tvCompanyName = (TextView) mContentView.findViewById(R.id.tvCompanyName);
        tvCompanyName.setText(comName);

        //公司详情
        TextView tvCompanyDetails = (TextView) mContentView.findViewById(R.id.tvCompanyDetails);
        StringBuffer sb = new StringBuffer();
        // Gives two lines: area, then property, size and trade joined by " | ". For example, A, P,
        // S and T give "A\nP | S | T". A null field appears as the text null, because
        // StringBuffer.append(String) writes null that way.
        tvCompanyDetails.setText(sb.append(comArea).append("\n")
                .append(comProperty).append(" | ")
                .append(comSize).append(" | ")
                .append(comTrade).toString());

        //热门职位
        TextView tvComHotPos = (TextView) mContentView.findViewById(R.id.tvComHotPos);
        tvComHotPos.setText(comPos);

        //热门职位个数
        TextView tvComHotPosCount = (TextView) mContentView.findViewById(R.id.tvComHotPosCount);
        // comPosCount is an int, so 0 is still shown as a count rather than hidden.
        tvComHotPosCount.setText("共 " + comPosCount + " 个职位热招");

        //关闭
        mContentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        //保存图片
        mContentView.findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike ivClose, this path does not dismiss; with no listener set, the tap does
                // nothing.
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, layoutImg);
                }
            }
        });

        return mContentView;
    }
}
