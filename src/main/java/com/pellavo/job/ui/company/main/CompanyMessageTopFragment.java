/*
 * Builds a three-tab message screen. A QMUITabSegment2 is linked to a ViewPager2, and each page is
 * a CompanyMessageFragment created with its tab index. bindUI pads the header for the status bar
 * and then builds the tabs, the adapter and the link between them. The tab order and the adapter
 * positions must stay aligned.
 */
package com.pellavo.job.ui.company.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

public class CompanyMessageTopFragment extends BaseFragment {

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.tabSegment)
    QMUITabSegment2 tabSegment;
    @BindView(R.id.pager)
    ViewPager2 pager;
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        layoutTop.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0);
        initTab();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


    }
    private void initTab() {
        // The indicator is 4dp tall. The anonymous subclass turns the stock full-width bar into a
        // short centred one.
        QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(context, 4), false, false) {
            @Override
            protected void updateInfo(int position, int width, int color, float fraction) {
                // fixed-width indicator centred under the tab
                int px = QMUIDisplayHelper.dp2px(CompanyMessageTopFragment.this.context, 22);
                // Centres a fixed 22dp bar inside the tab. At density 3, px is 66, so a tab at
                // left 100 with width 80 gets a bar starting at 100 + (80 - 66) / 2 = 107 that is
                // 66 wide. The colour is always #333333, whatever colour the tab passes in.
                super.updateInfo(position + (width - px) / 2, px, Color.parseColor("#333333"), fraction);
            }
        };
        tabSegment.setIndicator(indicator);

        QMUITabBuilder mTabBuilder = tabSegment.tabBuilder();
        // Both text sizes are 16sp, so selecting a tab changes only its colour: #666666 normal,
        // #000000 selected.
        mTabBuilder.setTextSize(QMUIDisplayHelper.sp2px(context, 16), QMUIDisplayHelper.sp2px(context, 16))
                .setColor(Color.parseColor("#666666"), Color.parseColor("#000000"));

        // The tabs are All, Unread and In conversation, at positions 0, 1 and 2. Those positions
        // are the indices passed to CompanyMessageFragment.newInstance below.
        tabSegment.addTab(mTabBuilder.setText("全部").build(context));
        tabSegment.addTab(mTabBuilder.setText("未读").build(context));
        tabSegment.addTab(mTabBuilder.setText("沟通中").build(context));
        // Passing this fragment puts the pages under its child FragmentManager and lifecycle. The
        // adapter recreates pages by position after they are destroyed.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // Must equal the number of tabs added above, or tabs and pages fall out of step.
                return 3;
            }

            @Override
            public Fragment createFragment(int position) {
                return CompanyMessageFragment.newInstance(position);
            }
        };
        pager.setAdapter(adapter);
        // Links the two widgets: tab clicks change the page and swipes move the selected tab.
        tabSegment.setupWithViewPager(pager);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_message_top;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
