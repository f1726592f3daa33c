/*
 * Shows a share sheet for a company card built from already-loaded drawables and text.
 * onCreateContentView inflates the sheet's own buttons and separately fills a ShareComView with
 * the logo, code image, name, details and hot-position text. That view is not added to the sheet;
 * it is passed to the listener on each share button for the caller to use. Each share button
 * reports a fixed index and then dismisses the sheet.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellavo.job.R;
import com.pellavo.job.widget.ShareComView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;

/**
 * Bottom sheet 的 Builder
 */
public class BottomComShare1Builder extends QMUIBottomSheetBaseBuilder<BottomComShare1Builder> {

    private Context mContext;

    private OnDialogClickListener mOnDialogClickListener;


    /**
     * These are drawables rather than URLs, so the caller loads the images before setInfo. setInfo
     * must run before the sheet is built, otherwise the images are empty and the detail line
     * contains the text "null".
     */
    private Drawable code, comLogo;
    private String comName, comArea, comProperty, comSize, comTrade, comPos;
    private int comPosCount;

    public BottomComShare1Builder(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Stores every value for onCreateContentView, where comPosCount is printed as a number in the
     * count line.
     */
    public BottomComShare1Builder setInfo(Drawable code
            , Drawable comLogo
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

    public BottomComShare1Builder setDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
        return this;
    }

    @Override
    protected View onCreateContentView(QMUIBottomSheet dialog, QMUIBottomSheetRootLayout parent, Context context) {
        View  v = View.inflate(mContext, R.layout.dialog_com_share1, null);
        // Filled apart from the sheet layout v and passed to the listener, which receives it typed
        // as RelativeLayout. For example, area "X", property "P", size "S" and trade "T" give "X"
        // on one line and "P | S | T" below it, and a count of 5 gives "共 5 个职位热招".
        ShareComView wrapperView = new ShareComView(mContext);

        ((ImageView) wrapperView.findViewById(R.id.ivCompanyHead)).setImageDrawable(comLogo);
        ((ImageView) wrapperView.findViewById(R.id.ivCode)).setImageDrawable(code);
        ((TextView) wrapperView.findViewById(R.id.tvCompanyName)).setText(comName);
        ((TextView) wrapperView.findViewById(R.id.tvCompanyDetails)).setText(comArea + "\n"
                + comProperty + " | "
                + comSize + " | "
                + comTrade
        );
        ((TextView) wrapperView.findViewById(R.id.tvComHotPos)).setText(comPos);
        ((TextView) wrapperView.findViewById(R.id.tvComHotPosCount)).setText("共 " + comPosCount + " 个职位热招");

        v.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        v.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 is tvSave; tvWx, tvPeng and tvLink send 1, 2 and 3, so the listener
                // tells the buttons apart only by this number.
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 0, wrapperView);
                }
                // The sheet closes whether or not a listener is set.
                mDialog.dismiss();
            }
        });

        v.findViewById(R.id.tvWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 1, wrapperView);
                }
                mDialog.dismiss();
            }
        });

        v.findViewById(R.id.tvPeng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 2, wrapperView);
                }
                mDialog.dismiss();
            }
        });

        v.findViewById(R.id.tvLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 3, wrapperView);
                }
                mDialog.dismiss();
            }
        });
        v.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });


        return v;
    }

    /**
     * sharePosition is 0 to 3 as sent by the four buttons; layoutImg is the filled ShareComView,
     * not a view inside the sheet.
     */
    public interface OnDialogClickListener {
        void OnClick(QMUIBottomSheet dialog, int sharePosition, RelativeLayout layoutImg);

    }
}
