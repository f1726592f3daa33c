package com.pellavo.job.ui.company.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.AppManager;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.event.CompanyMainTabSwitchEvent;
import com.pellavo.job.present.company.main.CompanyMainPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.ui.im.ImMessageHistoryFragment;
import com.pellavo.job.util.UpdateUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.quadalio.qfim.core.ImConversationManager;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

/**
 * Company main screen with four tabs. The tab order must match createFragment positions 0–3 and
 * the indices used by jumpTab and the tab-switch event.
 */
public class CompanyMainActivity extends BaseCompanyActivity<CompanyMainPresent> {

    @BindView(R.id.tabSegment)
    QMUITabSegment2 tabSegment;
    @BindView(R.id.pager)
    ViewPager2 pager;

    /**
     * Only unread-count changes matter here; they refresh the badge on tab 1.
     */
    ImCore.ImMessageListener imMessageListener = new ImCore.ImMessageListener() {
        @Override
        public void onMessageReceived(QfMessage message) {
            //不做处理
        }

        @Override
        public void onMessageRead(QfMessage message) {
            //不做处理
        }

        @Override
        public void onUnReadMessageCountChanged() {
            updateUnReadCount();
        }

        @Override
        public void onMessageReCall(QfMessage message) {
            //不做处理
        }

        @Override
        public void onCmdMessageReceived(QfMessage message) {
            //不做处理
        }
    };


    @Override
    public int getLayoutId() {
        // Reuses activity_person_main, which must contain the tabSegment and pager ids.
        return R.layout.activity_person_main;
    }

    @Override
    public CompanyMainPresent newP() {
        return new CompanyMainPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        //禁止右滑返回上一层
        ParallaxHelper.disableParallaxBack(this);

        UserHelper.setVersion("com");
        initTab();
        initPager();
        // The update check waits 1 s after the UI is bound.
        new Handler().postDelayed(() -> UpdateUtils.checkUpdate(this), 1000);

        //订阅tab切换
        RxBus.getDefault().subscribe(context, new RxBus.Callback<CompanyMainTabSwitchEvent>() {
            @Override
            public void onEvent(CompanyMainTabSwitchEvent event) {
                // The event's index must fall within 0–3.
                tabSegment.selectTab(event.getTabIndex());
            }
        });

        //监听新消息
        ImCore.INSTANCE.addMessageListener(imMessageListener);
        //每次进入都调用此函数一次
        jumpTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jumpTab(intent);
    }

    /**
     * If both extras are set, should_job wins because it is applied last.
     */
    private void jumpTab(Intent intent) {
        if (intent == null) return;
        //控制页面跳转
        if (intent.getBooleanExtra("should_chat", false)) {
            tabSegment.selectTab(1);
        }
        if (intent.getBooleanExtra("should_job", false)) {
            tabSegment.selectTab(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener so the IM core stops calling into this destroyed activity.
        ImCore.INSTANCE.removeMessageListener(imMessageListener);
    }

    private void initTab() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setNormalColor(Color.parseColor("#6B6B6B"))
                .setSelectColor(Color.parseColor("#3366FF"))
                .setDynamicChangeIconColor(false);

        //找人才
        tabSegment.addTab(builder.setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_company_person))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_company_person_pre))
                .setText("找人才")
                .build(context));

        //消息
        tabSegment.addTab(builder.setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_company_message))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_company_message_pre))
                .setText("消息")
                .build(context));

        //职位
        tabSegment.addTab(builder.setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_company_post))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_company_post_pre))
                .setText("职位")
                .build(context));

        //我
        tabSegment.addTab(builder.setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_company_mine))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_company_mine_pre))
                .setText("我")
                .build(context));

        // Runs after all tabs exist, because the badge goes on index 1.
        updateUnReadCount();
    }

    private void updateUnReadCount() {
        // Only a logged-in company user gets a badge. The long count is cast to int.
        if (UserHelper.isComLogin()) {
            tabSegment.showSignCountView(context, 1, (int) ImConversationManager.INSTANCE.getUnReadCount());
        }
    }

    private void initPager() {
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {

            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new CompanyPersonFragment();
                    case 1:
                        return new ImMessageHistoryFragment();
                    case 2:
                        return new CompanyPostFragment();
                    case 3:
                        return new CompanyMineFragment();
                }
                // Any position outside 0–3 falls back to the mine page. getItemCount keeps
                // positions within 0–3.
                return new CompanyMineFragment();
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        };
        pager.setAdapter(pagerAdapter);
        // Swiping is off; pages change only through the tabs.
        pager.setUserInputEnabled(false);
        // Keeps all four pages alive, so switching tabs does not recreate them.
        pager.setOffscreenPageLimit(4);
        tabSegment.setupWithViewPager(pager);
        // Returning false leaves the tab segment's normal click handling in place.
        tabSegment.setOnTabClickListener((tabView, index) -> false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //获取求职类型定位
        getP().getTypePosition();
        //获取行业
        getP().getTypeTrade();
        getP().getBgText();
        // The "index" extra defaults to 0, the first tab.
        if (getIntent() != null) tabSegment.selectTab(getIntent().getIntExtra("index", 0));
    }

    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // firstTime starts at 0, so the first press always shows the toast. A second press 1500 ms
        // later exits; at 2500 ms the toast shows again and the window restarts.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            //如果两次按键时间间隔大于2000毫秒，则不退出
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;//更新firstTime
        } else {
            //两次按键小于2秒时，退出应用
            AppManager.getInstance().AppExit();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
