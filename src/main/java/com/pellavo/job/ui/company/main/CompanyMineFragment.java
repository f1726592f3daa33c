/*
 * Shows the company account page. The presenter fetches a CompanyIndexEntity and
 * getCompanyInfoSuccess renders it. The fetch runs at initData, on pull-to-refresh, and on two
 * RxBus events. The entity is kept in mCompanyIndexEntity, and the company id is stored as a tag
 * on the name view. The click handler reads both, so several actions wait for the first successful
 * load. Other clicks open activities or post tab-switch events.
 */
package com.pellavo.job.ui.company.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.CompanyAlterDialogBuilder;
import com.pellavo.job.dialog.CompanyMessageDialogBuilder;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.event.CompanyIndexUpdateEvent;
import com.pellavo.job.event.CompanyMainTabSwitchEvent;
import com.pellavo.job.event.CompanyPostChangeEvent;
import com.pellavo.job.present.company.main.CompanyMinePresent;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.base.BaseCompanyFragment;
import com.pellavo.job.ui.company.SwitchPersonActivity;
import com.pellavo.job.ui.company.mine.CertActivity;
import com.pellavo.job.ui.company.mine.CertFailActivity;
import com.pellavo.job.ui.company.mine.CollectResumeActivity;
import com.pellavo.job.ui.company.mine.CompanyShareActivity;
import com.pellavo.job.ui.company.mine.DownloadResumeActivity;
import com.pellavo.job.ui.company.mine.GetResumeActivity;
import com.pellavo.job.ui.company.mine.MyCompanyActivity;
import com.pellavo.job.ui.company.mine.PublishPostActivity;
import com.pellavo.job.ui.company.mine.SettingActivity;
import com.pellavo.job.ui.person.mine.FeedbackActivity;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CompanyMineFragment extends BaseCompanyFragment<CompanyMinePresent> {

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btnState)
    TextView btnState;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStateTip)
    TextView tvStateTip;
    @BindView(R.id.layoutState)
    RelativeLayout layoutState;

    /**
     * Null until the first successful fetch; the publish, verification and customer-service clicks
     * branch on that.
     */
    private CompanyIndexEntity mCompanyIndexEntity;
    @BindView(R.id.tv_zhiwei_num)
    TextView tv_zhiwei_num;
    @BindView(R.id.tv_no_see_jainli)
    TextView tv_no_see_jainli;
    @BindView(R.id.rl_position_management)
    RLinearLayout rl_position_management;

    @Override
    public CompanyMinePresent newP() {
        return new CompanyMinePresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        tvName.setFocusableInTouchMode(true);
        tvName.requestFocus();

        // Shifts the header below the status bar by the bar's height.
        layoutTop.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0);

        // Both subscriptions use this fragment as their tag. Each event triggers a fresh fetch,
        // and the result arrives in getCompanyInfoSuccess.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<CompanyIndexUpdateEvent>() {
            @Override
            public void onEvent(CompanyIndexUpdateEvent companyIndexUpdateEvent) {
                getP().getCompanyInfo();
            }
        });
        RxBus.getDefault().subscribe(this, new RxBus.Callback<CompanyPostChangeEvent>() {
            @Override
            public void onEvent(CompanyPostChangeEvent companyPostChangeEvent) {
                getP().getCompanyInfo();
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Pull-to-refresh repeats the same fetch. The spinner is stopped in getCompanyInfoSuccess
        // on success and in showError on failure.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getCompanyInfo();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The first fetch. Its result fills the views and sets the entity and tag that the click
        // handler depends on.
        getP().getCompanyInfo();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Each of the fifteen ids has its own case. btnSetting and rl_setting both open the settings
     * screen.
     */
    @OnClick({R.id.btnSetting, R.id.tvCompanyInfo, R.id.tvShare, R.id.btnState, R.id.tvAuth, R.id.fabu, R.id.rl_searchpeople, R.id.rl_position_management, R.id.rl_hasreceive, R.id.rl_mycollection, R.id.rl_hasdownload, R.id.rl_customer, R.id.rl_switch, R.id.rl_advice, R.id.rl_setting})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.btnSetting:
                Router.newIntent(context).to(SettingActivity.class).launch();
                break;
            case R.id.tvCompanyInfo:
                Router.newIntent(context).to(MyCompanyActivity.class).launch();
                break;
            case R.id.rl_mycollection:
                Router.newIntent(context).to(CollectResumeActivity.class).launch(); //收藏的人才
                break;


            case R.id.rl_setting:
                Router.newIntent(context).to(SettingActivity.class).launch(); //设置
                break;


            case R.id.tvShare:
                // the company id tag is only set once the company info has loaded
                if (tvName.getTag() == null) {
                    break;
                }
                // The tag is the company id as text, for example "57", set in
                // getCompanyInfoSuccess.
                Router.newIntent(context).to(CompanyShareActivity.class).putString("ComId", tvName.getTag().toString()).launch();
                break;
            case R.id.fabu:
                // The dialog blocks publishing only when the entity is loaded and its certificate
                // type is not 1. While the entity is still null, the publish screen opens
                // directly.
                if (mCompanyIndexEntity != null && mCompanyIndexEntity.getCertificateType() != 1) {
                    new CompanyAlterDialogBuilder(context)
                            .setMessage("您的账号尚未通过实名认证暂时无法发布职位!")
                            .setCanceledOnTouchOutside(false)
                            .create()
                            .show();
                } else {
                    Router.newIntent(context).to(PublishPostActivity.class).launch();

                }

                break;
            case R.id.rl_searchpeople:
                // Posts a tab index for whichever subscriber switches the main tabs: 0 here and 2
                // for position management.
                RxBus.getDefault().post(new CompanyMainTabSwitchEvent(0));
                break;

            case R.id.rl_position_management:
                RxBus.getDefault().post(new CompanyMainTabSwitchEvent(2));

                break;

            case R.id.rl_hasreceive:
                Router.newIntent(context).to(GetResumeActivity.class).launch(); //收到的简历

                break;
            case R.id.rl_hasdownload:
                Router.newIntent(context).to(DownloadResumeActivity.class).launch(); //下载的简历

                break;

            case R.id.btnState:
                // Type 0 opens the certification form. Any other type, or an entity not yet
                // loaded, opens the failure screen. The button is visible only for types 0 and 2.
                if (mCompanyIndexEntity != null && mCompanyIndexEntity.getCertificateType() == 0) {
                    Router.newIntent(context).to(CertActivity.class).launch();
                } else {
                    Router.newIntent(context).to(CertFailActivity.class).launch();

                }
                break;
            case R.id.tvAuth:
                // Opens an in-app web page with the company token placed in its query string
                // through String.format.
                WebActivity.openWeb(
                        getActivity(),
                        String.format("https://m.jobsite.example/company/#/pages/user/mylimit?token=%s", UserHelper.getComToken())
                );
                break;

            case R.id.rl_switch: //切换
                Router.newIntent(context).to(SwitchPersonActivity.class).launch();
                break;

            case R.id.rl_advice: //建议反馈
                Router.newIntent(context).to(FeedbackActivity.class).launch();

                break;

            case R.id.rl_customer:
                // Does nothing until the info has loaded, since the dialog needs the admin's name
                // and phone.
                if (mCompanyIndexEntity == null) {
                    break;
                }

                new CompanyMessageDialogBuilder(context)
                        .setMessage("您的专属客服：" + mCompanyIndexEntity.getAdminName() + "\n" + "联系电话：" + mCompanyIndexEntity.getAdminPhone())
                        .setAction("立即联系", v1 -> {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            Intent i1 = new Intent(Intent.ACTION_DIAL);
                            i1.setData(Uri.parse("tel:" + mCompanyIndexEntity.getAdminPhone()));
                            startActivity(i1);
                        })
                        .create()
                        .show();

                break;

        }
    }

    /**
     * Receives the fetched entity. It stops the refresh spinner, stores the entity, saves the
     * company phone in UserHelper, loads the logo with 8dp rounded corners and fills the text
     * views.
     */
    public void getCompanyInfoSuccess(CompanyIndexEntity e) {
        refreshLayout.setRefreshing(false);

        mCompanyIndexEntity = e;
        UserHelper.setComPhone(e.getPhone());
        ILFactory.getLoader().loadCorner(e.getLogo(), ivHead, QMUIDisplayHelper.dp2px(context, 8), null);
        tvName.setText(e.getName());
        // Concatenating with "" turns the id into the string that the share click reads back.
        tvName.setTag(e.getComId() + "");
        tvGrade.setText(e.getComTypeName());
        // Counts are shown with their units, for example 3 becomes "3个在招职位".
        tv_zhiwei_num.setText(e.getNowPosCount() + "个在招职位");
        tv_no_see_jainli.setText(e.getSentCount() + "份未查看简历");
        // Types 0 (unverified) and 2 (failed) show the state banner with a call to action. Types 1
        // (verified) and 8 (under review) hide it. Any other value is labelled unverified but also
        // hides the banner. The tip's tag records the type as "0" or "2".
        switch (e.getCertificateType()) {
            case 0:
                //未认证
                tvState.setText("未认证");
                tvStateTip.setText("您的账号尚未实名认证！");
                tvStateTip.setTag("0");
                btnState.setText("去认证");
                layoutState.setVisibility(View.VISIBLE);
                break;
            case 1:
                //已认证
                tvState.setText("已认证");
                layoutState.setVisibility(View.GONE);
                break;
            case 2:
                //认证失败
                tvState.setText("认证失败");
                tvStateTip.setText("您的账号认证未通过！");
                tvStateTip.setTag("2");
                btnState.setText("查看");
                layoutState.setVisibility(View.VISIBLE);
                break;
            case 8:
                //认证审核中
                tvState.setText("认证审核中");
                layoutState.setVisibility(View.GONE);
                break;
            default:
                tvState.setText("未认证");
                layoutState.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_mine;
    }
}
