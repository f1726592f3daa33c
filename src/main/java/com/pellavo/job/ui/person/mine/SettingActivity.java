/*
 * Builds the account settings list at bind time. The login-only entries (phone, password, WeChat
 * binding, account removal and logout) appear only when a user is logged in, and each entry opens
 * another screen or action. The WeChat entry's detail text doubles as its state:
 * getIndexUserSuccess sets it from the fetched user, and the click handler reads it to choose
 * between starting a binding and opening the bound account screen. RxBus events carry the WeChat
 * result back to the presenter and close the screen on logout. Five quick taps on the title bar
 * open a debug screen.
 */
package com.pellavo.job.ui.person.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.MessageDialogBuilder;
import com.pellavo.job.entity.IndexUserEntity;
import com.pellavo.job.event.LogoutEvent;
import com.pellavo.job.event.WxLoginEvent;
import com.pellavo.job.present.person.mine.SettingPresent;
import com.pellavo.job.ui.DebugInfoActivity;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

@SuppressWarnings("unchecked")

public class SettingActivity extends BasePersonActivity<SettingPresent> {

    @BindView(R.id.groupList)
    QMUIGroupListView groupList;
    /**
     * Kept as a field because both the click handler and getIndexUserSuccess read or change its
     * detail text.
     */
    private QMUICommonListItemView wx;
    /**
     * Null until getIndexUser succeeds. It is read only in the bound-account branch of the WeChat
     * click handler.
     */
    private IndexUserEntity mUserEntity;

    // 定义点击次数
    private int COUNTS = 5;
    // 指定数组长度
    private long[] mHits = new long[COUNTS];
    // 指定duration
    private long DURATION = 2000;

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("账号设置");

        barLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);//数组复制，将mHits数组中第二个开始的长度为length-1的数据，拷贝到下标从0开始的mHits数组当中
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续5次点击
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // mHits holds the last five tap times, oldest first, so this tests whether five
                // taps fell within DURATION. Taps at 10000, 10300, 10600, 10900 and 11200 ms give
                // mHits[0] = 10000 >= 11200 - 2000 = 9200, so the debug screen opens. Resetting to
                // zeros afterwards keeps a sixth tap from firing it again at once.
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    Router.newIntent(SettingActivity.this).to(DebugInfoActivity.class).launch();
                    mHits = new long[COUNTS];//重新初始化数组
                }
            }
        });

        // Built for every user but added to the section only when a user is logged in.
        QMUICommonListItemView phone = groupList.createItemView("修改手机号");
        phone.setDetailText(UserHelper.getPhone());
        phone.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        wx = groupList.createItemView("微信绑定");
        // The click handler compares against this placeholder text, so the two strings must match
        // exactly.
        wx.setDetailText("点击绑定");
        wx.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        QMUIGroupListView.Section section = QMUIGroupListView.newSection(context)
                .setUseTitleViewForSectionSpace(false).setOnlyShowMiddleSeparator(true);
        if (UserHelper.isLogin()) {
            section.addItemView(phone, v -> Router.newIntent(context).to(ChangePhoneActivity.class)
                    .launch())
                    .addItemView(groupList.createItemView(null, "修改密码", "去修改", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), v -> Router.newIntent(context).to(ChangePwdActivity.class).launch())
                    .addItemView(wx, v -> {
                        // Only getIndexUserSuccess changes the text away from the placeholder, and
                        // it sets mUserEntity first. So the else branch never sees a null
                        // mUserEntity.
                        if (wx.getDetailText().equals("点击绑定")) {
                            getP().getOpenId(null);
                        } else {
                            // Request code 108 is not checked on return, because onActivityResult
                            // reloads the user on any RESULT_OK.
                            Router.newIntent(context).to(BindWxActivity.class)
                                    .putString("wxName", mUserEntity.getWxNickName())
                                    .putString("wxHead", mUserEntity.getWxImgUrl()).requestCode(108).launch();
                        }
                    });
        }
        // The agreement entry is added for all users, between the two login-only groups.
        section.addItemView(groupList.createItemView(null, "用户协议和隐私政策", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), v -> WebActivity.openWeb(context, "https://m.jobportal.example/company/#/pages/private/private"));

        if (UserHelper.isLogin()) {
            section.addItemView(groupList.createItemView(null, "账号注销", "注销后无法恢复，请谨慎操作", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), v -> {
                Router.newIntent(context).to(UnRegisterActivity.class)
                        .launch();
            }).addItemView(groupList.createItemView(null, "退出登录", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE), v -> {
                MessageDialogBuilder builder = new MessageDialogBuilder(context);
                // Logs out locally, then relaunches the person main screen.
                builder.setMessage("确定退出登录").setAction("确定", view -> {
                    UserHelper.logout();
                    Router.newIntent(context).to(PersonMainActivity.class).launch();
                }).create().show();
            });
        }

        // The about entry comes last, and addTo then attaches the whole section, so every item
        // must be added before this call.
        section.addItemView(groupList.createItemView(null, "关于常州招聘网", "版本" + QMUIPackageHelper.getAppVersion(context), QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), v -> {
            Router.newIntent(context).to(AboutActivity.class)
                    .launch();
        }).addTo(groupList);

        // Carries the WeChat result back. The code "cancle" means the user cancelled; any other
        // code goes to getOpenId.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<WxLoginEvent>() {
            @Override
            public void onEvent(WxLoginEvent savedInstanceState) {
                if ("cancle".equals(savedInstanceState.getCode())) {
                    showMessage("取消微信登录");
                } else {
                    getP().getOpenId(savedInstanceState.getCode());
                }
            }
        });

        // Closes this screen whenever a LogoutEvent is posted.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LogoutEvent>() {
            @Override
            public void onEvent(LogoutEvent savedInstanceState) {
                finish();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getP().getIndexUser();
    }

    public void getIndexUserSuccess(IndexUserEntity userEntity) {
        mUserEntity = userEntity;
        if (!TextUtils.isEmpty(mUserEntity.getWxNickName())) {
            wx.setDetailText(mUserEntity.getWxNickName());
        } else {
            wx.setDetailText("点击绑定");
        }
    }

    /**
     * Any RESULT_OK, from any request, triggers a fresh user fetch, which also refreshes the
     * WeChat entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getP().getIndexUser();
        }
    }
}
