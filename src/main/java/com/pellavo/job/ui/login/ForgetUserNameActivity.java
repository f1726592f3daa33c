/*
 * Shows the entry screen for recovering an account by user name, with a link to the phone-based
 * flow. On commit, the text in etTel goes to the ForgetUserNamePresent's changePasswordUserName.
 * The tvLoginCode link opens ForgetPhoneActivity on top of this screen.
 */
package com.pellavo.job.ui.login;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.present.login.ForgetUserNamePresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ForgetUserNameActivity extends BasePersonActivity<ForgetUserNamePresent> {

    @BindView(R.id.etTel)
    EditText etTel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_username;
    }

    @Override
    public ForgetUserNamePresent newP() {
        return new ForgetUserNamePresent();
    }


    @Override
    protected void initTopBar(QMUITopBarLayout mTopBar) {
        super.initTopBar(mTopBar);
        mTopBar.addLeftImageButton(R.mipmap.icon_topbar_close, R.id.topbarLeft).setOnClickListener(v -> finish());
        mTopBar.setBackgroundColor(ContextCompat.getColor(context, R.color.qmui_config_color_transparent));
        // The top bar is transparent, so padding it by the status-bar height keeps its buttons
        // clear of the status bar.
        mTopBar.setPadding(0, QfDeviceUtils.getStatusBarHeightNew(context), 0, 0);
    }

    @OnClick({R.id.btnCommit, R.id.tvLoginCode,})
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.tvLoginCode:
                // Launched through Router, the phone screen opens above this one, so closing it
                // returns here.
                Router.newIntent(context).to(ForgetPhoneActivity.class).launch();
                break;
            case R.id.btnCommit:
                // The field named etTel supplies the value sent as the user name; no check on it
                // happens in this class.
                getP().changePasswordUserName(UiHelper.getTextString(etTel));
                break;
        }
    }
}
