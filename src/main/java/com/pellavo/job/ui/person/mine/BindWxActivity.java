/*
 * Shows the linked wx account's avatar and nickname, both read from the wxHead and wxName intent
 * extras. It lets the user unlink the account after confirming in a dialog, whose confirm action
 * calls the presenter's unBind.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pellavo.job.R;
import com.pellavo.job.dialog.CompanyMessageDialogBuilder;
import com.pellavo.job.present.person.mine.BindWxPresent;
import com.pellavo.job.ui.base.BasePersonActivity;

public class BindWxActivity extends BasePersonActivity<BindWxPresent> {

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
        setAppTitle("微信绑定");
        // The avatar is loaded cropped to a circle.
        ILFactory.getLoader().loadCircle(getIntent().getStringExtra("wxHead"), ivHead, null);
        // A missing wxName extra makes Java string concatenation show the label followed by
        // "null".
        tvWxName.setText("微信昵称："+getIntent().getStringExtra("wxName"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    @OnClick(R.id.btnUnbind)
    public void onAppClick(){
        // The unlink request runs only from the dialog's confirm action, so dismissing the dialog
        // changes nothing.
        new CompanyMessageDialogBuilder(context)
                .setMessage("解除绑定后将无法通过微信快速登录本站！")
                .setAction("确定解绑", view -> getP().unBind())
                .create()
                .show();
    }
}
