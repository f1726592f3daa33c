/*
 * Shows the about screen. bindUI adds a back button, sets the title and fills the version label
 * from the installed package's version. onAppClick handles taps on three rows: two open fixed
 * image addresses in WebActivity, and the third starts an update check through UpdateUtils with
 * this activity. newP returns null, so this screen has no presenter.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UpdateUtils;
import com.qmuiteam.qmui.util.QMUIPackageHelper;

/**
 * 关于界面
 */
public class AboutActivity extends BasePersonActivity {
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("关于常州招聘网");
        tvVersion.setText("Version " + QMUIPackageHelper.getAppVersion(context));
    }

    @OnClick({R.id.layoutBusinessLicense, R.id.layoutCheck, R.id.layoutTalentLicense})
    public void onAppClick(View v) {
        // Each case matches one id listed in the OnClick annotation; any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.layoutBusinessLicense:
                WebActivity.openWeb(context, "https://www.jobsite.example/files/upload/image/20210330/6375270187238234342460100.jpg");
                break;
            case R.id.layoutTalentLicense:
                WebActivity.openWeb(context, "https://www.jobsite.example/files/upload/image/20210330/6375270195708798245611835.jpg");
                break;
            case R.id.layoutCheck:
                UpdateUtils.checkUpdate(this);
                break;
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

}
