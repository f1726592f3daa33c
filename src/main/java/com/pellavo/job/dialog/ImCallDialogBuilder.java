/*
 * Builds a contact dialog for a chat contact that shows the contact's name, with their position in
 * parentheses when one is present, and their phone number. When isSend is true, the full number
 * and the first call layout are shown and the confirm button gets a dial label. Otherwise the
 * number is masked, the second layout is shown and the button gets a resume-send label. Only
 * cancel is wired here, so callers fetch the confirm button through getBtnSure after the content
 * is created and attach their own handler.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellavo.job.R;
import com.pellavo.job.entity.ContactEntity;
import com.pellavo.job.util.StringUtils;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class ImCallDialogBuilder extends QMUIDialog.CustomDialogBuilder {
    /**
     * Supplies the name, position and mobile number that are read when the content is built.
     */
    final ContactEntity mContactEntity;
    /**
     * Picks between full-number dialing and masked-number resume sending.
     */
    final boolean mIsSend;
    private QMUIButton btnSure;

    public ImCallDialogBuilder(Context context, ContactEntity contactEntity, boolean isSend) {
        super(context);
        this.mContactEntity = contactEntity;
        this.mIsSend = isSend;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView rootView, Context context) {
        View v = View.inflate(context, R.layout.dialog_im_tel, null);
        TextView tvTel = v.findViewById(R.id.tvTel);
        TextView tvHrName = v.findViewById(R.id.tvHrName);
        LinearLayout layoutCall1 = v.findViewById(R.id.layoutCall1);
        TextView layoutCall2 = v.findViewById(R.id.layoutCall2);
        // Kept in a field so getBtnSure can hand it out; it stays null until onCreateContent has
        // run.
        btnSure = v.findViewById(R.id.btnSure);
        QMUIButton btnCancel = v.findViewById(R.id.btnCancel);
        String linkman = mContactEntity.getLinkman();
        String position = mContactEntity.getPosition();
        // For example, linkman A with position B gives the prefix, then A, then B in full-width
        // parentheses; an empty or null position leaves just the prefix and A.
        tvHrName.setText(TextUtils.isEmpty(position) ? "联系人：" + linkman : "联系人：" + linkman + "（" + position + "）");
        String mobile = mContactEntity.getMobile();
        // A masked default that both branches below overwrite.
        tvTel.setText(StringUtils.hidePhone(mobile));
        if (mIsSend) {
            tvTel.setText(mobile);
            layoutCall1.setVisibility(View.VISIBLE);
            layoutCall2.setVisibility(View.GONE);

            btnSure.setText("拨打");
        } else {
            tvTel.setText(StringUtils.hidePhone(mobile));
            layoutCall1.setVisibility(View.GONE);
            layoutCall2.setVisibility(View.VISIBLE);
            btnSure.setText("投递简历");
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return v;
    }

    /**
     * Returns null if called before the dialog content has been built.
     */
    public QMUIButton getBtnSure() {
        return btnSure;
    }
}
