/*
 * Builds a bottom sheet of share actions for a position card. setInfo supplies ready drawables for
 * the code and logo plus text fields, which onCreateContentView copies into a new SharePosView
 * with a randomly chosen background. The sheet itself is inflated from dialog_com_share1. Its
 * tvSave, tvWx, tvPeng and tvLink buttons each call the listener with a type number and the filled
 * SharePosView, then dismiss; tvCancel only dismisses. setInfo has to run before the sheet is
 * built, since the card is filled once at that point.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellavo.job.R;
import com.pellavo.job.entity.PositionDetailsEntity;
import com.pellavo.job.widget.SharePosView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;

import java.util.Random;

public class BottomPosShare1Builder extends QMUIBottomSheetBaseBuilder<BottomPosShare1Builder> {

    private Context mContext;
    private OnDialogClickListener mOnDialogClickListener;

    /**
     * These drawables are set directly on the image views, so they must already be loaded when
     * passed in; no image loading happens in this class.
     */
    Drawable code;
    Drawable logo;
    private String comName;
    private String area;

    private String linkMan;
    private String department;
    private String posName;
    private String pay;

    private String workAge;
    private String degree;
    private String posProperty;

    private ImageView ivShare;
    private RelativeLayout layoutPosShare;

    private View.OnClickListener mOnClickListener;
    private Bitmap bitmap;
    private boolean isHead = false;
    private boolean isQr = false;
    private String qrUrl;

    /**
     * Eight background images. The Random index in onCreateContentView ranges from 0 to 7, so the
     * bound 8 and the length of this array have to stay equal.
     */
    private int[] bgList = {R.mipmap.icon_person_share_zw1,
            R.mipmap.icon_person_share_zw2,
            R.mipmap.icon_person_share_zw3,
            R.mipmap.icon_person_share_zw4,
            R.mipmap.icon_person_share_zw5,
            R.mipmap.icon_person_share_zw6,
            R.mipmap.icon_person_share_zw7,
            R.mipmap.icon_person_share_zw8};

    public interface OnDialogClickListener {

        /**
         * type is 0 for tvSave, 1 for tvWx, 2 for tvPeng and 3 for tvLink; tvCancel never calls
         * this. layoutPosShare receives the SharePosView filled in onCreateContentView.
         */
        void OnClick(QMUIBottomSheet dialog, int type, RelativeLayout layoutPosShare);

    }

    public BottomPosShare1Builder(Context context) {
        super(context);
        mContext = context;
    }

    public BottomPosShare1Builder(Context mContext, String qrUrl) {
        super(mContext);
        this.mContext = mContext;
        this.qrUrl = qrUrl;
    }

    public BottomPosShare1Builder(Context mContext, PositionDetailsEntity item) {
        super(mContext);
        this.mContext = mContext;
    }


    public BottomPosShare1Builder setDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
        return this;
    }

    /**
     * Only stores the values for onCreateContentView. A null drawable leaves its image view empty,
     * and a null string inside the joined HR or details text shows as null through string
     * concatenation.
     */
    public BottomPosShare1Builder setInfo(Drawable code, Drawable logo, String comName, String area, String linkMan, String department, String posName, String pay, String workAge, String degree, String posProperty) {
        this.code = code;
        this.logo = logo;
        this.comName = comName;
        this.area = area;
        this.linkMan = linkMan;
        this.department = department;
        this.posName = posName;
        this.pay = pay;
        this.workAge = workAge;
        this.degree = degree;
        this.posProperty = posProperty;
        return this;
    }

    @Override
    protected View onCreateContentView(QMUIBottomSheet dialog,
                                       QMUIBottomSheetRootLayout root, Context context) {
        View contentView = View.inflate(mContext, R.layout.dialog_com_share1, null);

        // The card is a separate SharePosView filled here and handed to the listener. It is not
        // added to contentView, so the sheet shows only dialog_com_share1, and the card reaches
        // other code only through the listener.
        SharePosView wrapperView = new SharePosView(mContext);

        //背景
        RelativeLayout layoutImg = (RelativeLayout) wrapperView.findViewById(R.id.layoutImg);
        // nextInt(8) returns 0 to 7, one index per bgList entry, so each build may pick a
        // different background.
        layoutImg.setBackgroundResource(bgList[new Random().nextInt(8)]);
        ImageView ivLogo = (ImageView) wrapperView.findViewById(R.id.ivHead);
        ivLogo.setImageDrawable(logo);

        //二维码
        ImageView ivCode = (ImageView) wrapperView.findViewById(R.id.ivCode);
        ivCode.setImageDrawable(code);

        //公司名称
        TextView tvComName = (TextView) wrapperView.findViewById(R.id.tvTitle);
        tvComName.setText(comName);

        //公司地址
        TextView tvCompanyAddress = (TextView) wrapperView.findViewById(R.id.tvAddress);
        tvCompanyAddress.setText(area);

        //hr信息
        TextView tvHr = (TextView) wrapperView.findViewById(R.id.tvHrName);
        StringBuffer sbHr = new StringBuffer();
        // Produces "linkMan,department" with no space after the comma; for example, A and B give
        // "A,B".
        sbHr.append(linkMan).append(",").append(department);
        tvHr.setText(sbHr.toString());

        //职位信息
        TextView tvPositionName = (TextView) wrapperView.findViewById(R.id.tvPositionName);
        tvPositionName.setText(posName);

        TextView tvPositionSalary = (TextView) wrapperView.findViewById(R.id.tvPositionSalary);
        tvPositionSalary.setText(pay);
        TextView tvPositionDetails = (TextView) wrapperView.findViewById(R.id.tvPositionDetails);
        // Joined with a bare "|" and no spaces, so three values X, Y and Z become "X|Y|Z".
        tvPositionDetails.setText(workAge + "|" + degree + "|" + posProperty);

        //保存图片
        contentView.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    // The listener runs before dismiss, so it gets the sheet while it is still
                    // showing, along with the card as filled above.
                    mOnDialogClickListener.OnClick(mDialog, 0, wrapperView);
                }
                mDialog.dismiss();
            }
        });
        //微信
        contentView.findViewById(R.id.tvWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 1, wrapperView);
                }
                mDialog.dismiss();
            }
        });
        //朋友圈
        contentView.findViewById(R.id.tvPeng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 2, wrapperView);
                }
                mDialog.dismiss();
            }
        });
        //复制链接
        contentView.findViewById(R.id.tvLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.OnClick(mDialog, 3, wrapperView);
                }
                mDialog.dismiss();
            }
        });
        //取消
        contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel skips the listener entirely.
                mDialog.dismiss();
            }
        });

        return contentView;
    }


}
