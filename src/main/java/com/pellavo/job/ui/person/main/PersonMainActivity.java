/*
 * Builds the job seeker's main screen: a tab bar driving a ViewPager2 of five fragments, plus an
 * unread-message badge and tab switches requested from outside. bindUI builds the tabs and the
 * pager, schedules an update check, subscribes to MainTabEvent, and registers the IM listener that
 * onDestroy removes. Intents choose a tab through jumpTab on creation and in onNewIntent, and
 * initData applies the "index" extra. Back must be pressed twice within two seconds to exit the
 * app.
 */
package com.pellavo.job.ui.person.main;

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
import com.pellavo.job.event.MainTabEvent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.im.ImMessageHistoryFragment;
import com.pellavo.job.util.UpdateUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.quadalio.qfim.core.ImConversationManager;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

/**
 * Job seeker main screen with five tabs: home 0, positions 1, companies 2, messages 3, mine 4.
 * The tab order matches createFragment, the "index" extra and MainTabEvent.
 */
public class PersonMainActivity extends BasePersonActivity {

    @BindView(R.id.tabSegment)
    QMUITabSegment2 tabSegment;
    @BindView(R.id.pager)
    ViewPager2 pager;

    /**
     * Only unread-count changes matter here; they refresh the badge on tab 3.
     */
    ImCore.ImMessageListener imMessageListener = new ImCore.ImMessageListener() {
        @Override
        public void onMessageReceived(QfMessage message) {
        }

        @Override
        public void onMessageRead(QfMessage message) {
        }

        @Override
        public void onUnReadMessageCountChanged() {
            updateUnReadCount();
        }

        @Override
        public void onMessageReCall(QfMessage message) {
        }

        @Override
        public void onCmdMessageReceived(QfMessage message) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_main;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        //禁止右滑返回上一层
        ParallaxHelper.disableParallaxBack(this);

        // Sets the stored user version to "per" each time this screen is bound.
        UserHelper.setVersion("per");
        // initTab also draws the first badge count once the messages tab exists.
        initTab();
        initPager();
        // The update check is posted one second later on the handler of the thread running bindUI.
        new Handler().postDelayed(() -> UpdateUtils.checkUpdate(this), 1000);

        //订阅tab切换
        RxBus.getDefault().subscribe(context, new RxBus.Callback<MainTabEvent>() {
            @Override
            public void onEvent(MainTabEvent event) {
                // The event index is a tab position, 0 to 4, in the same order as createFragment.
                tabSegment.selectTab(event.getIndex());
            }
        });

        //监听新消息
        ImCore.INSTANCE.addMessageListener(imMessageListener);
        // Handles the launch intent here, since onNewIntent only receives later intents.
        jumpTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jumpTab(intent);
    }

    /**
     * should_chat opens the messages tab and should_job the positions tab.
     */
    private void jumpTab(Intent intent) {
        if (intent == null) return;
        // Both flags may be set. should_job is checked second, so in that case tab 1 ends up
        // selected.
        if (intent.getBooleanExtra("should_chat", false)) {
            tabSegment.selectTab(3);
        }
        if (intent.getBooleanExtra("should_job", false)) {
            tabSegment.selectTab(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed to match the registration in bindUI, so the ImCore singleton stops calling a
        // destroyed activity.
        ImCore.INSTANCE.removeMessageListener(imMessageListener);
    }

    private void initTab() {
        // One builder is reused for all five tabs: the colours set here carry over, and each
        // addTab changes only the icons and the text. Icons are not recoloured, so the separate
        // selected drawables are what shows the selection.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setNormalColor(Color.parseColor("#6B6B6B"))
                .setSelectColor(Color.parseColor("#FF6600"))
                .setDynamicChangeIconColor(false);

        //首页
        tabSegment.addTab(builder.setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_home))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_home_pre))
                .setText("首页")
                .build(context));

        //职位
        tabSegment.addTab(builder.setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_position))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_position_pre))
                .setText("职位")
                .build(context));

        //公司
        tabSegment.addTab(builder.setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_company))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_company_pre))
                .setText("公司")
                .build(context));

        //消息
        tabSegment.addTab(builder.setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_message))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_message_pre))
                .setText("消息")
                .build(context));

        //我的
        tabSegment.addTab(builder.setNormalDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_mine))
                .setSelectedDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_tabbar_person_mine_pre))
                .setText("我的")
                .build(context));

        // The badge is drawn only after the tab at index 3 has been added.
        updateUnReadCount();
    }

    private void updateUnReadCount() {
        // Only a logged-in job seeker gets a badge on the messages tab.
        if (UserHelper.isLogin()) {
            // The unread count is cast to int for the badge on tab 3. When no one is logged in,
            // this method does nothing.
            tabSegment.showSignCountView(context, 3, (int) ImConversationManager.INSTANCE.getUnReadCount());
        }
    }

    private void initPager() {
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {

            @Override
            public Fragment createFragment(int position) {
                // Any position not matched, in practice 4, falls through to the mine fragment.
                switch (position) {
                    case 0:
                        return new PersonHomeFragment();
                    case 1:
                        return new SearchPositionFragment();
                    case 2:
                        return new PersonCompanyLibFragment();
                    case 3:
                        return new ImMessageHistoryFragment();
                }
                return new PersonMineFragment();
            }

            @Override
            public int getItemCount() {
                // Must stay equal to the five tabs added in initTab, or tabs and pages stop lining
                // up.
                return 5;
            }
        };
        pager.setAdapter(pagerAdapter);
        // Pages change only through the tabs.
        pager.setUserInputEnabled(false);
        // A limit of 5 keeps all five pages alive, so switching tabs does not recreate the
        // fragments.
        pager.setOffscreenPageLimit(5);
        tabSegment.setupWithViewPager(pager);
        // Returning false does not consume the click, so the tab segment's normal selection still
        // runs.
        tabSegment.setOnTabClickListener((tabView, index) -> false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // "index" defaults to 0, the home tab.
        if (getIntent() != null) tabSegment.selectTab(getIntent().getIntExtra("index", 0));
    }

    /**
     * Time of the last back press that showed the toast; 0 means no press yet.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // For example, presses at t and t+1500 ms exit the app. A second press at t+2500 ms only
        // shows the toast again and restarts the two-second window.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            AppManager.getInstance().AppExit();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
