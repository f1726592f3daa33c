/*
 * Builds a QMUI dialog for paying to place a post at the top. The user picks a type (fast or hot)
 * and a length of 5 to 60 days, and the dialog shows the point cost and whether that length goes
 * past the allowed stop day. setPoint and setStopDay must be called before the content is built,
 * because the balance label and the confirm checks read them. Each radio click updates type or day
 * and calls showUsePoint, which recomputes usePoint and refreshes both text views. Confirm hands
 * type and day to the listener only when the cost fits the balance and day does not exceed
 * stopDay.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pellavo.job.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class CompanyPostTopDialogBuilder extends QMUIDialogBuilder<CompanyPostTopDialogBuilder> {

    /**
     * Assigned in onCreateContent; showUsePoint writes to both, so it must not run before they are
     * looked up.
     */
    private TextView tvStopDay, tvUsePoint;
    // points per day, indexed by type (1 = hot, 2 = fast)
    private int[] ponts = {0, 5, 25};
    /**
     * The defaults match the radios checked in onCreateContent: type 2 (fast) and day 5. If
     * setPoint is never called, allPoint stays 0, and since every option costs at least 25,
     * confirm is always refused.
     */
    private int type = 2, day = 5, stopDay = 120, usePoint = 0, allPoint = 0;
    private OnClickListener mOnClickListener;

    public CompanyPostTopDialogBuilder(Context context) {
        super(context);
    }

    public CompanyPostTopDialogBuilder setPoint(int point) {
        allPoint = point;
        return this;
    }

    public CompanyPostTopDialogBuilder setStopDay(int day) {
        stopDay = day;
        return this;
    }

    public CompanyPostTopDialogBuilder setAction(OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        mRootView.setMinWidth(QMUIDisplayHelper.dp2px(context, 320));
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_company_post_top, parent, false);
        setCanceledOnTouchOutside(false);
        ((TextView) root.findViewById(R.id.tvTopPoint)).setText("您的账号剩余招聘点数：" + allPoint + " 个");

        RadioButton rbFast = root.findViewById(R.id.rbFast);
        RadioButton rbHot = root.findViewById(R.id.rbHot);
        RadioButton rbDay5 = root.findViewById(R.id.rbDay5);
        RadioButton rbDay10 = root.findViewById(R.id.rbDay10);
        RadioButton rbDay15 = root.findViewById(R.id.rbDay15);
        RadioButton rbDay20 = root.findViewById(R.id.rbDay20);
        RadioButton rbDay30 = root.findViewById(R.id.rbDay30);
        RadioButton rbDay60 = root.findViewById(R.id.rbDay60);
        // All eight radios share one listener, which tells them apart by view id.
        rbFast.setOnClickListener(mOnAppClick);
        rbHot.setOnClickListener(mOnAppClick);
        rbDay5.setOnClickListener(mOnAppClick);
        rbDay10.setOnClickListener(mOnAppClick);
        rbDay15.setOnClickListener(mOnAppClick);
        rbDay20.setOnClickListener(mOnAppClick);
        rbDay30.setOnClickListener(mOnAppClick);
        rbDay60.setOnClickListener(mOnAppClick);

        // Both views must be found before the first showUsePoint call below.
        tvUsePoint = root.findViewById(R.id.tvUsePoint);
        tvStopDay = root.findViewById(R.id.tvStopDay);

        // Checking a button in code does not fire its click listener, so showUsePoint is called
        // here to compute the initial usePoint.
        rbFast.setChecked(true);
        rbDay5.setChecked(true);
        showUsePoint();

        ((QMUIButton) root.findViewById(R.id.btnSure)).setOnClickListener(v -> {
            // The tap is ignored when the cost is above the balance or the chosen days pass
            // stopDay. The dialog stays open, and the labels already show the reason.
            if (usePoint > allPoint) return;
            if (day > stopDay) return;
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v, type, day);
            }
            dialog.dismiss();
        });
        ((QMUIButton) root.findViewById(R.id.btnCancel)).setOnClickListener(v -> dialog.dismiss());
        return root;
    }

    private void showUsePoint() {
        // The cost is the per-day rate times the days. For example, fast (type 2, rate 25) for 10
        // days is 250, and hot (type 1, rate 5) for 10 days is 50; index 0 is never chosen by the
        // click handler.
        usePoint = ponts[type] * day;
        // If the cost is above allPoint, the cost label is replaced by an insufficient-points
        // message; for example, fast for 30 days is 750, which fails against a balance of 500.
        String text = usePoint > allPoint ? "您的剩余点数不足" : "消耗招聘点数：" + usePoint + " 个";
        // INVISIBLE rather than GONE keeps the warning's space, so the layout does not shift when
        // it toggles.
        tvStopDay.setVisibility(day > stopDay ? View.VISIBLE : View.INVISIBLE);
        tvUsePoint.setText(text);
    }

    private View.OnClickListener mOnAppClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case changes only its own field and keeps the other, so type and day combine
            // freely; an id not listed changes nothing.
            switch (v.getId()) {
                case R.id.rbFast:
                    type = 2;
                    showUsePoint();
                    break;
                case R.id.rbHot:
                    type = 1;
                    showUsePoint();
                    break;
                case R.id.rbDay5:
                    day = 5;
                    showUsePoint();
                    break;
                case R.id.rbDay10:
                    day = 10;
                    showUsePoint();
                    break;
                case R.id.rbDay15:
                    day = 15;
                    showUsePoint();
                    break;
                case R.id.rbDay20:
                    day = 20;
                    showUsePoint();
                    break;
                case R.id.rbDay30:
                    day = 30;
                    showUsePoint();
                    break;
                case R.id.rbDay60:
                    day = 60;
                    showUsePoint();
                    break;
            }
        }
    };


    /**
     * Receives the confirm button, the type (1 for hot, 2 for fast) and the number of days.
     */
    public interface OnClickListener {
        void onClick(View view, int type, int day);
    }
}
