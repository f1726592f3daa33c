/*
 * Builds a QMUI confirmation dialog for viewing a resume. It shows the account's remaining
 * recruiting points and a fixed point cost that depends on the admin flag. setInfo supplies the
 * balance string and the flag, and setAction supplies the confirm callback; onCreateContent reads
 * all of them, so they must be set first. Confirm runs the callback and then dismisses; cancel
 * only dismisses.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pellavo.job.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class CompanyDownResumeDialogBuilder extends QMUIDialogBuilder<CompanyDownResumeDialogBuilder> {

    private View.OnClickListener mOnClickListener;
    /**
     * Inserted as-is into the balance text; a null passed to setInfo would appear as "null".
     */
    private String point = "";
    private boolean isAdmin = false;

    public CompanyDownResumeDialogBuilder(Context context) {
        super(context);
    }

    public CompanyDownResumeDialogBuilder setInfo(String point, boolean isAdmin) {
        this.point = point;
        this.isAdmin = isAdmin;
        return this;
    }

    public CompanyDownResumeDialogBuilder setAction(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        mRootView.setMinWidth(QMUIDisplayHelper.dp2px(context, 320));
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_company_down_resume, parent, false);
        setCanceledOnTouchOutside(false);
        ((TextView) root.findViewById(R.id.tvAllPoint)).setText("您的账号剩余招聘点数：" + point + "个");

        // If isAdmin is true, the label is for a resume recommended by support and the cost shown
        // is 10; otherwise the plain label is used with a cost of 2. These figures are display
        // text only, and nothing here compares them with point.
        if (isAdmin) {
            ((TextView) root.findViewById(R.id.tvIsAdmin)).setText("查看客服推荐的简历");
            ((TextView) root.findViewById(R.id.tvPoint)).setText("10");
        } else {
            ((TextView) root.findViewById(R.id.tvIsAdmin)).setText("查看简历");
            ((TextView) root.findViewById(R.id.tvPoint)).setText("2");
        }

        ((QMUIButton) root.findViewById(R.id.btnSure)).setOnClickListener(v -> {
            // The callback fires before dismiss; with no listener, confirm acts as cancel.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        ((QMUIButton) root.findViewById(R.id.btnCancel)).setOnClickListener(v -> dialog.dismiss());
        return root;
    }
}
