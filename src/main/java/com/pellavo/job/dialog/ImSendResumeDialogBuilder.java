/*
 * Builds a confirmation dialog for sending a resume from chat. Only cancel is wired here, and the
 * confirm button is exposed through getBtnSure so the caller can attach the send action once the
 * content exists.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.view.View;

import com.pellavo.job.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class ImSendResumeDialogBuilder extends QMUIDialog.CustomDialogBuilder {
    private QMUIButton btnSure;
    public ImSendResumeDialogBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView rootView, Context context) {
        View v = View.inflate(context, R.layout.dialog_im_send_resume, null);
        // Stored during onCreateContent, so getBtnSure returns null until the dialog content has
        // been built.
        btnSure = v.findViewById(R.id.btnSure);
        QMUIButton btnCancel = v.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return v;
    }

    public QMUIButton getBtnSure() {
        return btnSure;
    }
}
