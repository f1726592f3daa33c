/*
 * Builds the base permission-notice dialog from the layout dialog_company_no_permission. Tapping
 * tvAuth opens the company's web page in WebActivity with the current token in the query; confirm
 * runs the optional setAction callback and then closes. The context passed to the constructor is
 * cast to Activity for that web call, so it has to be an Activity.
 */
package com.pellavo.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.WebActivity;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class CompanyNoPermissionDialogBuilder extends QMUIDialogBuilder<CompanyNoPermissionDialogBuilder> {

    private View.OnClickListener mOnClickListener;
    /**
     * Stored only so the tvAuth handler can cast it to Activity; any other Context type throws on
     * tap.
     */
    private Context mContext;

    public CompanyNoPermissionDialogBuilder(Context context) {
        super(context);
        mContext = context;
    }

    public CompanyNoPermissionDialogBuilder setAction(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        mRootView.setMinWidth(QMUIDisplayHelper.dp2px(context, 320));
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_company_no_permission, parent, false);
        setCanceledOnTouchOutside(false);
        root.findViewById(R.id.tvAuth).setOnClickListener(v -> {
            // The token is fetched when the text is tapped rather than when the dialog is built,
            // and it is placed into the query without escaping.
            String url = String.format("https://m.recruit.example/company/#/pages/user/mylimit?token=%s", UserHelper.getComToken());
            // Opening the page does not close the dialog.
            WebActivity.openWeb((Activity) mContext, url);
        });
        ((QMUIButton) root.findViewById(R.id.btnSure)).setOnClickListener(v -> {
            // The callback is optional; either way, the dialog closes afterwards.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        ((QMUIButton) root.findViewById(R.id.btnCancel)).setOnClickListener(v -> dialog.dismiss());
        return root;
    }
}
