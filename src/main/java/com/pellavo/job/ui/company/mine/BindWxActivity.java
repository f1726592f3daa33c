/*
 * Shows the WeChat account bound to the company user and lets the user unbind it. initData fills
 * the avatar and nickname from the launching intent's wxHead and wxName extras. The unbind button
 * opens a confirmation dialog, and the presenter's unBind runs only when the user confirms.
 */
package com.pellavo.job.ui.company.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pellavo.job.R;
import com.pellavo.job.dialog.CompanyMessageDialogBuilder;
import com.pellavo.job.present.company.mine.BindWxPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;

/**
 * @文件名 : BindWxActivity
 * @功能 : 绑定微信
 */
public class BindWxActivity extends BaseCompanyActivity<BindWxPresent> {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvWxName)
    TextView tvWxName;

    @Override
    public BindWxPresent newP() {
        return new BindWxPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("绑定微信");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // getStringExtra returns null when an extra is absent, and that null goes straight to the
        // circular image loader and to the TextView.
        ILFactory.getLoader().loadCircle(getIntent().getStringExtra("wxHead"), ivHead, null);
        tvWxName.setText(getIntent().getStringExtra("wxName"));
    }

    @OnClick(R.id.btnUnbind)
    public void onAppClick() {
        new CompanyMessageDialogBuilder(context)
                .setMessage("解除绑定后将无法通过微信快速登录本站！")
                .setAction("确定解绑", v -> getP().unBind())
                .create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_bind_wx;
    }
}
