/*
 * Shows an update prompt as a full-window Dialog. The constructor inflates layout_update and wires
 * its buttons, setInfo fills in the version and description text, and onStart stretches the window
 * and dims what lies behind it. Cancel only dismisses; update opens the stored download address in
 * another app if one can handle it, then dismisses.
 */
package com.pellavo.job.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellavo.job.R;

/**
 * 版本更新Dialog
 */
public class UpdateVersionDialogBuilder extends Dialog {
    private TextView tvVersion;
    private TextView tvDes;
    private String versionName;
    private String des;
    private String downUrl;

    public UpdateVersionDialogBuilder(Context context) {
        super(context);
        init(context);
    }

    /**
     * Relies on the views found by init, which the constructor always runs first; a versionName of
     * 2.1 shows as the label followed by V2.1.
     */
    public UpdateVersionDialogBuilder setInfo(String versionName, String des, String downUrl) {
        this.versionName = versionName;
        this.des = des;
        this.downUrl = downUrl;

        tvVersion.setText("版本号：V" + versionName);
        tvDes.setText(des);
        return this;
    }

    private void init(Context context) {
        // With a null root, the layout's own root size params are not applied; onStart sizes the
        // window instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update, null, false);
        tvVersion = view.findViewById(R.id.tvVersion);
        tvDes = view.findViewById(R.id.tvDesc);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvUpdate = view.findViewById(R.id.tvUpdate);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns a null downUrl into the text null, so Uri.parse never
                // receives null; resolveActivity skips the launch when no app handles the link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl + ""));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // -1 is MATCH_PARENT for width and height, and the fully transparent ColorDrawable
        // replaces the default window background.
        this.getWindow().setLayout(-1, -1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.dimAmount = 0.65F;
        getWindow().setAttributes(attributes);
    }
}
