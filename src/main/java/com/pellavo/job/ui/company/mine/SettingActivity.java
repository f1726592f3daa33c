/*
 * Account settings screen for a company user. bindUI builds one QMUI group list section whose
 * items open edit screens, a web page, logout and the about screen. It also makes five quick taps
 * on the title bar open DebugInfoActivity. Each onResume, and each RESULT_OK from a launched
 * screen, asks the presenter for company index data. getCompanyIndexSuccess stores that data in
 * mIndexEntity and fills the username, wx and phone detail texts. The wx item's click handler then
 * branches on the text shown.
 */
package com.pellavo.job.ui.company.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.AppManager;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.CompanyMessageDialogBuilder;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.present.company.mine.SettingPresent;
import com.pellavo.job.ui.DebugInfoActivity;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.ui.person.mine.AboutActivity;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class SettingActivity extends BaseCompanyActivity<SettingPresent> {
    @BindView(R.id.groupList)
    QMUIGroupListView groupList;
    private QMUICommonListItemView wx;
    private QMUICommonListItemView phone;
    private QMUICommonListItemView userName;
    private int COUNTS = 5;//点击次数
    /**
     * Holds the uptime of the last COUNTS clicks, oldest first.
     */
    private long[] mHits = new long[COUNTS];

    private long DURATION = 2000;//规定有效时间

    private CompanyIndexEntity mIndexEntity;

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("账号设置");
        barLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Shifts the history one slot left so the newest click can go in the last slot.
                // Example with COUNTS 5 and DURATION 2000: clicks at 1000, 1400, 1800, 2200 and
                // 2600 leave mHits[0] as 1000, and 1000 >= 2600 - 2000 opens the debug screen.
                // Until five clicks are recorded mHits[0] is 0, so the check passes only while
                // uptime is below DURATION.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续5次点击
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    Router.newIntent(SettingActivity.this).to(DebugInfoActivity.class).launch();
                    // Clearing the history means a sixth tap cannot reopen the screen at once;
                    // five new taps are needed.
                    mHits = new long[COUNTS];//重新初始化数组
                }
            }
        });

        // The detail text stays empty until index data arrives.
        userName = groupList.createItemView("修改用户名");
        userName.setDetailText("");
        userName.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        wx = groupList.createItemView("绑定微信");
        // wx and phone start with the placeholder text in orange until getCompanyIndexSuccess
        // replaces them.
        wx.setDetailText("点击绑定");
        wx.getDetailTextView().setTextColor(Color.parseColor("#FF6600"));
        wx.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        phone = groupList.createItemView("绑定手机号");
        phone.setDetailText("点击绑定");
        phone.getDetailTextView().setTextColor(Color.parseColor("#FF6600"));
        phone.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        QMUIGroupListView.newSection(context)
                .setUseTitleViewForSectionSpace(false)// 是否用 title View 的背景色来作为间隔的颜色
                .setOnlyShowMiddleSeparator(true)

                .addItemView(userName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).to(ChangeUserNameActivity.class).launch();
                    }
                })
                .addItemView(groupList.createItemView(null, "修改登录密码", "", 1, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).to(ChangePwdActivity.class).launch();
                    }
                })
                .addItemView(wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This branch relies on the exact placeholder text that
                        // getCompanyIndexSuccess writes when no nickname exists: the placeholder
                        // starts binding through getOpenId, and any other text opens
                        // BindWxActivity.
                        if (wx.getDetailText().equals("点击绑定")) {
                            getP().getOpenId(null);
                        } else {
                            // mIndexEntity stays null until the first successful index load, so
                            // the click is ignored before then.
                            if (mIndexEntity == null) {
                                return;
                            }

                            // Request code 108; a RESULT_OK result reloads the index in
                            // onActivityResult.
                            Router.newIntent(context)
                                    .to(BindWxActivity.class)
                                    .putString("wxName", mIndexEntity.getWxNickName())
                                    .putString("wxHead", mIndexEntity.getWxImgUrl())
                                    .requestCode(108)
                                    .launch();
                        }
                    }
                })
                .addItemView(phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 209; like the wx screen, a RESULT_OK result here reloads
                        // the index.
                        Router.newIntent(context).to(ChangePhoneActivity.class).requestCode(209).launch();
                    }
                })
                .addItemView(groupList.createItemView(null, "用户协议和隐私政策", "", 1, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.openWeb(context, "https://m.recruit.example/company/#/pages/private/private");
                    }
                })
                .addItemView(groupList.createItemView(null, "退出登录", "", 1, QMUICommonListItemView.ACCESSORY_TYPE_NONE), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CompanyMessageDialogBuilder builder = new CompanyMessageDialogBuilder(context);
                        builder.setMessage("确定退出登录")
                                .setAction("确定", v2 -> {
                                    // After logout the person main screen is launched, and then
                                    // AppManager is asked to finish all activities.
                                    UserHelper.logout();
                                    Router.newIntent(context).to(PersonMainActivity.class).launch();
                                    AppManager.getInstance().finishAllActivity();
                                }).create().show();
                    }
                })
                .addItemView(groupList.createItemView(null, "关于常州招聘网", "版本" + QMUIPackageHelper.getAppVersion(context), 1, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).to(AboutActivity.class).launch();
                    }
                })
                .addTo(groupList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取首页信息
        getP().getCompanyIndex();
    }

    /**
     * A null result is ignored and the previous values stay. A non-empty nickname or phone is
     * shown in grey; an empty one restores the orange placeholder, which also sends the next wx
     * click down the binding path.
     */
    public void getCompanyIndexSuccess(CompanyIndexEntity data) {
        if (data == null) {
            return;
        }
        mIndexEntity = data;
        //绑定其他信息
        userName.setDetailText(data.getUserName());

        if (!TextUtils.isEmpty(data.getWxNickName())) {
            wx.setDetailText(data.getWxNickName());
            wx.getDetailTextView().setTextColor(Color.parseColor("#999999"));
        } else {
            wx.setDetailText("点击绑定");
            wx.getDetailTextView().setTextColor(Color.parseColor("#FF6600"));
        }

        if (!TextUtils.isEmpty(data.getPhone())) {
            phone.setDetailText(data.getPhone());
            phone.getDetailTextView().setTextColor(Color.parseColor("#999999"));
        } else {
            phone.setDetailText("点击绑定");
            phone.getDetailTextView().setTextColor(Color.parseColor("#FF6600"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code reloads the index as long as the child reported RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            getP().getCompanyIndex();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_setting;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
