/*
 * Collects reasons from six checkboxes and a free-text field, then shows a bottom confirmation
 * dialog before handing them to the presenter's unRegister call. ButterKnife binds the views and
 * routes the next button to onAppClick. That method validates the selection and builds a
 * comma-separated reason string. The dialog's click listener is the only place that calls the
 * presenter.
 */
package com.pellavo.job.ui.person.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.dialog.BottomUnRegisterBuilder;
import com.pellavo.job.present.person.mine.UnRegisterPresent;
import com.pellavo.job.ui.base.BasePersonActivity;

public class UnRegisterActivity extends BasePersonActivity<UnRegisterPresent> {
    @BindView(R.id.cbSelect2) CheckBox cbSelect2;
    @BindView(R.id.cbSelect3) CheckBox cbSelect3;
    @BindView(R.id.cbSelect1) CheckBox cbSelect1;
    @BindView(R.id.cbSelect4) CheckBox cbSelect4;
    @BindView(R.id.cbSelect5) CheckBox cbSelect5;
    @BindView(R.id.cbSelect6) CheckBox cbSelect6;
    @BindView(R.id.etFeedback) EditText etFeedback;
    @Override
    public int getLayoutId() {
        return R.layout.activity_un_register;
    }

    @Override
    public UnRegisterPresent newP() {
        return new UnRegisterPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("账号注销");
    }

    @OnClick({R.id.btnNext})
    public void onAppClick(View view) {
        if (view.getId() == R.id.btnNext) {
            // Rejects the submission when no box is checked; the text field alone never counts,
            // since it is only read when the sixth box is ticked.
            if (!cbSelect1.isChecked()&&!cbSelect2.isChecked()&&!cbSelect3.isChecked()&&!cbSelect4.isChecked()&&!cbSelect5.isChecked()&&!cbSelect6.isChecked()) {
                showMessage("必须选择一项注销原因");
                return;
            }
            // Each checked reason is appended with a trailing comma, so the string always ends in
            // one; for example, boxes 1 and 3 with labels A and C give "A,C,".
            StringBuilder msg=new StringBuilder();
            if (cbSelect1.isChecked()){
                msg.append(cbSelect1.getText().toString());
                msg.append(",");
            }
            if (cbSelect2.isChecked()){
                msg.append(cbSelect2.getText().toString());
                msg.append(",");
            }
            if (cbSelect3.isChecked()){
                msg.append(cbSelect3.getText().toString());
                msg.append(",");
            }
            if (cbSelect4.isChecked()){
                msg.append(cbSelect4.getText().toString());
                msg.append(",");
            }
            if (cbSelect5.isChecked()){
                msg.append(cbSelect5.getText().toString());
                msg.append(",");
            }
            // The sixth box stands for a custom reason: its label is not used, the trimmed
            // feedback text is appended instead, and empty or whitespace-only text aborts with a
            // message.
            if (cbSelect6.isChecked()){
                String etFeedbackMsg = etFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(etFeedbackMsg)){
                    showMessage("请输入其他原因");
                    return;
                }
                msg.append(etFeedbackMsg);
                msg.append(",");
            }
            // Nothing is sent until the user clicks in the dialog; msg is effectively final, so
            // the listener captures the string exactly as built above.
            new BottomUnRegisterBuilder(context)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getP().unRegister(msg.toString());
                        }
                    })
            .build()
            .show();

        }
    }
}
