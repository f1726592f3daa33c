/*
 * Builds a QMUI dialog for sorting a resume into one of three categories with radio buttons,
 * preselected from the state string given to setInfo. On confirm, the checked radio is reported to
 * an OnSelectListener as "Pass", "Waited" or "Failed" and the dialog closes. If no category is
 * checked, a toast is shown and the dialog stays open. Without a listener, confirm simply closes.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.pellavo.job.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class CompanySortResumeDialogBuilder extends QMUIDialogBuilder<CompanySortResumeDialogBuilder> {

    private OnSelectListener mOnClickListener;
    /**
     * Expected to be "1", "2" or "3" for pass, waited and failed; any other value, including the
     * empty default, leaves every radio unchecked.
     */
    private String state = "";

    public CompanySortResumeDialogBuilder(Context context) {
        super(context);
    }

    public CompanySortResumeDialogBuilder setInfo(String state) {
        this.state = state;
        return this;
    }

    public CompanySortResumeDialogBuilder setAction(OnSelectListener listener) {
        mOnClickListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        mRootView.setMinWidth(QMUIDisplayHelper.dp2px(context, 320));
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_company_resume_sort, parent, false);
        setCanceledOnTouchOutside(false);
        RadioButton rbPass = (RadioButton) root.findViewById(R.id.rbPass);
        RadioButton rbWaited = (RadioButton) root.findViewById(R.id.rbWaited);
        RadioButton rbFailed = (RadioButton) root.findViewById(R.id.rbFailed);
        // Calling equals on the literal tolerates a null state. Each radio is set on its own, so a
        // valid code checks exactly one of them.
        rbPass.setChecked("1".equals(state));
        rbWaited.setChecked("2".equals(state));
        rbFailed.setChecked("3".equals(state));
        ((QMUIButton) root.findViewById(R.id.btnSure)).setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // The radios are tested in the order pass, waited, failed, so the first checked
                // one wins if the layout lets more than one be checked.
                if (rbPass.isChecked()) {
                    mOnClickListener.onSelect("Pass");
                    dialog.dismiss();
                } else if (rbWaited.isChecked()) {
                    mOnClickListener.onSelect("Waited");
                    dialog.dismiss();
                }else if (rbFailed.isChecked()) {
                    mOnClickListener.onSelect("Failed");
                    dialog.dismiss();
                } else {
                    // The dialog stays open so the user can still pick a category.
                    Toast.makeText(context, "请选择分类", Toast.LENGTH_SHORT).show();
                }

            } else {
                // With no listener there is nothing to report, so confirm acts like cancel.
                dialog.dismiss();
            }
        });
        ((QMUIButton) root.findViewById(R.id.btnCancel)).setOnClickListener(v -> dialog.dismiss());
        return root;
    }

    /**
     * Receives the category name rather than the numeric code that setInfo takes.
     */
    public interface OnSelectListener {
        void onSelect(String category);
    }
}
