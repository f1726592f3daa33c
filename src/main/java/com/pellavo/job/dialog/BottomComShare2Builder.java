/*
 * Shows a company share card in a bottom sheet, loading the logo and code image from URLs through
 * the xdroidmvp image loader. setInfo stores the strings. onCreateContentView fills the card
 * inside the sheet layout itself and passes its layoutImg container to the listener when the save
 * button is pressed. Only the close icon dismisses the sheet; the save button leaves closing to
 * the listener, which receives the dialog.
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

/**
 * Bottom sheet 的 Builder
 */
public class BottomComShare2Builder extends QMUIBottomSheetBaseBuilder<BottomComShare2Builder> {

    private Context mContext;

    private OnDialogClickListener mOnDialogClickListener;


    /**
     * These are URL strings, unlike the drawable-based share builder, so the images are requested
     * when the view is built.
     */
    private String code, comLogo;
    private String comName, comArea, comProperty, comSize, comTrade, comPos;
    private int comPosCount;

    public BottomComShare2Builder(Context context) {
        super(context);
        mContext = context;
    }

    public BottomComShare2Builder setInfo(String code
            , String comLogo
            , String comName
            , String comArea
            , String comProperty
            , String comSize
            , String comTrade
            , String comPos
            , int comPosCount) {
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

    public BottomComShare2Builder setDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
        return this;
    }

    @Override
    protected View onCreateContentView(QMUIBottomSheet dialog, QMUIBottomSheetRootLayout parent, Context context) {
        View v = View.inflate(mContext, R.layout.dialog_com_share, null);
        // layoutImg is part of the sheet's own layout, so the listener gets the card as displayed,
        // unlike the separate view in BottomComShare1Builder.
        RelativeLayout layoutImg = v.findViewById(R.id.layoutImg);
        // Argument order differs between the two calls: loadCircle takes the URL first, while
        // loadNet takes the ImageView first.
        ILFactory.getLoader().loadCircle(comLogo, ((ImageView) v.findViewById(R.id.ivCompanyHead)), null);
        ILFactory.getLoader().loadNet(((ImageView) v.findViewById(R.id.ivCode)), code, null);
        ((TextView) v.findViewById(R.id.tvCompanyName)).setText(comName);
        ((TextView) v.findViewById(R.id.tvCompanyDetails)).setText(comArea + "\n"
                + comProperty + " | "
                + comSize + " | "
                + comTrade
        );
        ((TextView) v.findViewById(R.id.tvComHotPos)).setText(comPos);
        ((TextView) v.findViewById(R.id.tvComHotPosCount)).setText("共 " + comPosCount + " 个职位热招");

        v.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        v.findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no dismiss here, so the sheet stays open until the listener closes it
                // through the passed dialog or the user taps ivClose.
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, layoutImg);
                }
            }
        });


        return v;
    }

    public interface OnDialogClickListener {
        void OnClick(QMUIBottomSheet dialog, RelativeLayout layoutImg);

    }
}
