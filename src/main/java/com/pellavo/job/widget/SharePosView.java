/*
 * Builds the position poster in code: a RelativeLayout (layoutImg) spanning this card's width
 * holds one padded vertical column. The column has a header row with a 48dp logo beside the
 * company name and address, then the recruiter, position name, pay and details lines, and a
 * centred 100dp code image with a fixed hint line under it. Each fillable view carries the id the
 * caller finds it by; dp sizes are converted with the screen density and text sizes are in sp.
 * Text lines align left; only the code and hint set their own centring gravity.
 */
package com.pellavo.job.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellavo.job.R;

/**
 * The position share poster, built off screen. Its ground (layoutImg) takes the background the
 * caller picks; on it sit the company logo (ivHead), name (tvTitle), address (tvAddress), the
 * recruiter (tvHrName), the position's name, pay and details, and the mini-program code (ivCode).
 */
public class SharePosView extends RelativeLayout {

    public SharePosView(Context context) {
        super(context);
        float d = getResources().getDisplayMetrics().density;
        int pad = (int) (20 * d);

        // layoutImg is white until the caller replaces its background; the column sits inside it,
        // so the chosen background lies behind all the content.
        RelativeLayout layoutImg = new RelativeLayout(context);
        layoutImg.setId(R.id.layoutImg);
        layoutImg.setBackgroundColor(Color.WHITE);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView ivHead = new ImageView(context);
        ivHead.setId(R.id.ivHead);
        ivHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
        header.addView(ivHead, new LinearLayout.LayoutParams((int) (48 * d), (int) (48 * d)));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(LinearLayout.VERTICAL);
        // The 12dp left padding separates the names from the logo, e.g. 36 px at density 3.
        names.setPadding((int) (12 * d), 0, 0, 0);
        TextView tvTitle = text(context, 16, Color.parseColor("#222222"));
        tvTitle.setId(R.id.tvTitle);
        tvTitle.getPaint().setFakeBoldText(true);
        names.addView(tvTitle);
        TextView tvAddress = text(context, 12, Color.parseColor("#666666"));
        tvAddress.setId(R.id.tvAddress);
        names.addView(tvAddress);
        // Width 0 with weight 1 gives the names column all header width left after the logo, so
        // long names wrap instead of widening the row.
        header.addView(names, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        column.addView(header);

        TextView tvHrName = text(context, 13, Color.parseColor("#666666"));
        tvHrName.setId(R.id.tvHrName);
        column.addView(tvHrName, wrap((int) (12 * d)));

        TextView tvPositionName = text(context, 20, Color.parseColor("#222222"));
        tvPositionName.setId(R.id.tvPositionName);
        tvPositionName.getPaint().setFakeBoldText(true);
        column.addView(tvPositionName, wrap((int) (20 * d)));

        TextView tvPositionSalary = text(context, 18, Color.parseColor("#FF6600"));
        tvPositionSalary.setId(R.id.tvPositionSalary);
        column.addView(tvPositionSalary, wrap((int) (8 * d)));

        TextView tvPositionDetails = text(context, 13, Color.parseColor("#666666"));
        tvPositionDetails.setId(R.id.tvPositionDetails);
        column.addView(tvPositionDetails, wrap((int) (8 * d)));

        ImageView ivCode = new ImageView(context);
        ivCode.setId(R.id.ivCode);
        ivCode.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams((int) (100 * d), (int) (100 * d));
        codeParams.topMargin = (int) (20 * d);
        // Unlike the text lines, which start at the left, the code image is centred in the column
        // through its own layout gravity.
        codeParams.gravity = Gravity.CENTER_HORIZONTAL;
        column.addView(ivCode, codeParams);

        TextView tvHint = text(context, 12, Color.parseColor("#999999"));
        tvHint.setText("长按识别小程序码 查看职位详情");
        LinearLayout.LayoutParams hintParams = wrap((int) (8 * d));
        hintParams.gravity = Gravity.CENTER_HORIZONTAL;
        column.addView(tvHint, hintParams);

        // Both this and the outer layout wrap their height, so the poster grows with the text the
        // caller sets.
        layoutImg.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(layoutImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets no gravity, so each line starts at the column's left padding.
     */
    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * Wrap-content params with a top margin in pixels; a new object per call, so the hint can
     * change its gravity without affecting other views.
     */
    private static LinearLayout.LayoutParams wrap(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }
}
