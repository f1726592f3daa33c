/*
 * Shows the chat partner's avatar, name, department and description, and links to their details
 * and to a feedback screen. jump puts the partner's details on the launching intent. bindUI finds
 * the views by id, fills them from the presenter's getters and wires two clicks: the user row
 * opens either a resume or a position depending on the app version, and the report row opens
 * feedback.
 */
package com.pellavo.job.ui.im;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.present.im.ImSettingPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.company.mine.ResumeDetailsActivity;
import com.pellavo.job.ui.person.mine.FeedbackActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;

public class ImSettingActivity extends BasePersonActivity<ImSettingPresent> {

    private ImageView ivAvatar;
    private TextView tvName, tvDepartment, tvDes;
    private LinearLayout llUser;
    private RelativeLayout rlReport;

    /**
     * These keys are the strings the opened screen must read back, and targetId is later used as
     * either a resume id or a position id.
     */
    public static void jump(final Activity mActivity, int targetId, String faceUrl, String toUsername, String des, String department) {
        Router.newIntent(mActivity)
                .putInt("targetId", targetId)
                .putString("faceUrl", faceUrl)
                .putString("toUsername", toUsername)
                .putString("des", des)
                .putString("department", department)
                .to(ImSettingActivity.class)
                .launch();
    }

    @Override
    public ImSettingPresent newP() {
        return new ImSettingPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        addBackButton();
        setAppTitle("聊天设置");

        // These views are looked up by hand rather than bound by annotation, so the layout must
        // contain every one of these ids or the calls below fail.
        llUser = findViewById(R.id.ll_user);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvDepartment = findViewById(R.id.tv_department);
        tvDes = findViewById(R.id.tv_des);
        rlReport = findViewById(R.id.rl_report);

        tvName.setText(getP().getToUsername());
        tvDepartment.setText(getP().getDepartment());
        tvDes.setText(getP().getDes());
        ILFactory.getLoader().loadCircle(getP().getFaceUrl(), ivAvatar, null);

        llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact version string "com" opens the resume screen with targetId as
                // resumeId, and every other value, null included, opens position details with it
                // as PosId.
                if ("com".equals(UserHelper.getVersion())) {
                    Router.newIntent(context).to(ResumeDetailsActivity.class).putInt("resumeId", getP().getTargetId()).launch();
                } else {
                    Router.newIntent(context).to(PositionDetailsActivity.class)
                            .putInt("PosId", getP().getTargetId()).launch();
                }
            }
        });

        rlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report row opens the feedback screen with no extras, so nothing about this
                // chat partner is passed along.
                Router.newIntent(context).to(FeedbackActivity.class).launch();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_setting;
    }
}
