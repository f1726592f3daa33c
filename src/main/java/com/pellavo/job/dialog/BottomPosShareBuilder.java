/*
 * Builds a bottom sheet that shows a position card and shares it as one image. onCreateContentView
 * fills the text views from the setInfo values and starts two image loads, one for the logo and
 * one for the code from qrUrl; each callback sets its flag and calls setBitmap. When both flags
 * are true, setBitmap renders layoutPosShare into bitmap and previews it in ivShare. The tvShareWx
 * and tvSharePeng buttons send that bitmap through ShareUtil and close the sheet. setInfo, and the
 * constructor that takes qrUrl, must supply values before the sheet is built.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;

import com.pellavo.job.R;
import com.pellavo.job.entity.PositionDetailsEntity;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.ShareUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;

public class BottomPosShareBuilder extends QMUIBottomSheetBaseBuilder<BottomPosShareBuilder> {

    private Context mContext;

    private String logo;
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
    private Bitmap bitmap;
    private RelativeLayout layoutPosShare;

    private View.OnClickListener mOnClickListener;

    /**
     * Set by the two load callbacks; setBitmap waits for both, whichever finishes first.
     */
    private boolean isHead = false;
    private boolean isQr = false;
    /**
     * Only the two-argument String constructor sets this; the other constructors leave it null,
     * and that null is passed to the code image load.
     */
    private String qrUrl;

    public BottomPosShareBuilder(Context context) {
        super(context);
        mContext = context;
    }

    public BottomPosShareBuilder(Context mContext, String qrUrl) {
        super(mContext);
        this.mContext = mContext;
        this.qrUrl = qrUrl;
    }

    public BottomPosShareBuilder(Context mContext, PositionDetailsEntity item) {
        super(mContext);
        this.mContext = mContext;
    }


    /**
     * Only stores values for onCreateContentView; a null string shows as null in the joined HR and
     * details text.
     */
    public BottomPosShareBuilder setInfo(String logo,
                                         String comName,
                                         String area,
                                         String linkMan,
                                         String department,
                                         String posName,
                                         String pay,
                                         String workAge,
                                         String degree,
                                         String posProperty){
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

        View contentView = View.inflate(mContext, R.layout.dialog_pos_share, null);

        layoutPosShare = (RelativeLayout) contentView.findViewById(R.id.layoutPosShare);

        ivShare = (ImageView) contentView.findViewById(R.id.ivShare);

        //logo
        ILFactory.getLoader().loadNet(mContext, logo, null, new LoadCallback() {
            @Override
            public void onLoadReady(Drawable drawable) {
                ImageView ivHead = (ImageView) contentView.findViewById(R.id.ivCompanyHead);
                ivHead.setImageDrawable(drawable);
                // Runs whenever the logo arrives; if it never does, isHead stays false and no
                // share image is made.
                isHead = true;
                setBitmap();
            }
        });

        //公司名称
        TextView tvCompanyName = (TextView) contentView.findViewById(R.id.tvCompanyName);
        tvCompanyName.setText(comName);

        //公司地址
        TextView tvCompanyAddress = (TextView) contentView.findViewById(R.id.tvCompanyAddress);
        tvCompanyAddress.setText(area);

        //hr信息
        TextView tvHr = (TextView) contentView.findViewById(R.id.tvHrName);
        StringBuffer sbHr = new StringBuffer();
        // Produces "linkMan,department" with no space after the comma.
        sbHr.append(linkMan).append(",").append(department);
        tvHr.setText(sbHr.toString());

        //职位信息
        TextView tvPositionName = (TextView) contentView.findViewById(R.id.tvPositionName);
        tvPositionName.setText(posName);

        TextView tvPositionSalary = (TextView) contentView.findViewById(R.id.tvPositionSalary);
        tvPositionSalary.setText(pay);
        TextView tvPositionDetails = (TextView) contentView.findViewById(R.id.tvPositionDetails);
        // For example, the values X, Y and Z become "X|Y|Z".
        tvPositionDetails.setText(workAge + "|" + degree + "|" + posProperty);

        //二维码
        ILFactory.getLoader().loadNet(mContext, qrUrl, null, new LoadCallback() {
            @Override
            public void onLoadReady(Drawable drawable) {
                ImageView ivQr = (ImageView) contentView.findViewById(R.id.ivQr);
                ivQr.setImageDrawable(drawable);
                // The code load is requested only after every text view has been set. So when both
                // flags end up true, whichever callback came first, the text is already in place
                // before layoutPosShare is captured.
                isQr = true;
                setBitmap();
            }
        });

        //微信
        contentView.findViewById(R.id.tvShareWx).setOnClickListener(v -> {
            // bitmap stays null until both images have loaded. A tap before then does nothing.
            if (bitmap == null) {
                return;
            }
            // ShareUtil receives only the bitmap, with its other object arguments null; the sheet
            // closes after the share call has been made.
            new ShareUtil(mContext, null, null, null, bitmap, 2, null).shareWechat();
            mDialog.dismiss();
        });
        //朋友圈
        contentView.findViewById(R.id.tvSharePeng).setOnClickListener(view -> {
            if (bitmap == null) {
                return;
            }
            // Uses the same bitmap and arguments as the tvShareWx button; only the share method
            // differs.
            new ShareUtil(mContext, null, null, null, bitmap, 2, null).shareWechatMoment();
            mDialog.dismiss();
        });

        return contentView;
    }

    /**
     * Called from each load callback. The first call returns without doing anything; the second
     * captures layoutPosShare through BitmapUtils.getBitmap and shows the result in ivShare. The
     * bitmap therefore reflects the card as laid out at that moment.
     */
    private void setBitmap() {
        if (isHead && isQr) {
            //生成bitmap
            bitmap = BitmapUtils.getBitmap(layoutPosShare);

            ivShare.setImageBitmap(bitmap);
        }
    }


}
