/*
 * Builds a fixed white card in code: one centred vertical column, padded 20dp, holding a square
 * logo, four styled text lines, a 100dp code image and a fixed hint line. Each fillable view gets
 * the id the caller looks it up by. Sizes are in dp converted with the screen density and text
 * sizes are in sp; the card shows nothing but the hint until the caller fills it.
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
 * The company share poster, built off screen: logo, name, details, the hot positions and their
 * count, and the mini-program code. The caller fills the views by id (ivCompanyHead,
 * tvCompanyName, tvCompanyDetails, tvComHotPos, tvComHotPosCount, ivCode) and draws the card to a
 * bitmap.
 */
public class ShareComView extends RelativeLayout {

    public ShareComView(Context context) {
        super(context);
        // The density d turns dp into pixels; at density 3, pad = (int)(20 * 3) = 60 px and the
        // logo is 192 px square. The casts truncate.
        float d = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.WHITE);
        int pad = (int) (20 * d);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(pad, pad, pad, pad);

        ImageView ivHead = new ImageView(context);
        ivHead.setId(R.id.ivCompanyHead);
        ivHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The logo is a fixed 64dp square; CENTER_CROP fills it fully, cropping the longer side of
        // the picture.
        column.addView(ivHead, new LinearLayout.LayoutParams((int) (64 * d), (int) (64 * d)));

        TextView tvName = text(context, 18, Color.parseColor("#222222"));
        tvName.setId(R.id.tvCompanyName);
        // Fake bold draws a heavier stroke with the current typeface instead of switching to a
        // bold font.
        tvName.getPaint().setFakeBoldText(true);
        column.addView(tvName, wrap((int) (12 * d)));

        TextView tvDetails = text(context, 13, Color.parseColor("#666666"));
        tvDetails.setId(R.id.tvCompanyDetails);
        column.addView(tvDetails, wrap((int) (8 * d)));

        TextView tvHotPos = text(context, 14, Color.parseColor("#333333"));
        tvHotPos.setId(R.id.tvComHotPos);
        column.addView(tvHotPos, wrap((int) (16 * d)));

        TextView tvHotPosCount = text(context, 13, Color.parseColor("#FF6600"));
        tvHotPosCount.setId(R.id.tvComHotPosCount);
        column.addView(tvHotPosCount, wrap((int) (8 * d)));

        ImageView ivCode = new ImageView(context);
        ivCode.setId(R.id.ivCode);
        ivCode.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams((int) (100 * d), (int) (100 * d));
        codeParams.topMargin = (int) (16 * d);
        column.addView(ivCode, codeParams);

        TextView tvHint = text(context, 12, Color.parseColor("#999999"));
        tvHint.setText("长按识别小程序码 查看公司详情");
        column.addView(tvHint, wrap((int) (8 * d)));

        // The column matches this card's width and wraps its height, so the card's height follows
        // the text the caller sets.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes a centred TextView; the size is read as sp, so it follows the user's font scale as
     * well as density.
     */
    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Wrap-content params with a top margin in pixels; callers pass density-converted values such
     * as 12 * d. Each call returns a new object, so changing one view's params never affects
     * another's.
     */
    private static LinearLayout.LayoutParams wrap(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }
}
