/*
 * Shows the company's job posts in two swipeable tabs under a top bar, with a button that opens
 * PostRefreshActivity. initTab builds the tab strip and a ViewPager2 whose adapter creates one
 * PostSubFragment per position. It then links the two so that swipes and tab taps stay in step.
 * The fragment has no presenter, so newP returns null.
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
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseCompanyFragment;
import com.pellavo.job.ui.company.mine.PostRefreshActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

public class CompanyPostFragment extends BaseCompanyFragment {

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.tabSegment)
    QMUITabSegment2 tabSegment;
    @BindView(R.id.pager)
    ViewPager2 pager;
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Pads the top bar by the status bar height so its content starts below the status bar.
        layoutTop.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0);
        initTab();
    }

    private void initTab() {
        // updateInfo is overridden to use a fixed 30dp indicator width centred in the width it
        // receives: with an incoming width of 90px and w of 60px (30dp at 2x density), the first
        // argument moves right by 15px.
        QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(context, 4), false, false) {
            @Override
            protected void updateInfo(int viewWidth, int underlineWidth, int y, float positionOffset) {
                int w = QMUIDisplayHelper.dp2px(context, 30);
                int x=viewWidth+(underlineWidth-w)/2;
                super.updateInfo(x, w, Color.parseColor("#FF3300"), positionOffset);
            }
        };
        tabSegment.setIndicator(indicator);
        // One builder is reused for both tabs, so the text size and the two colors set here apply
        // to each; setText changes only the label before each build.
        QMUITabBuilder textBuilder = tabSegment.tabBuilder();
        textBuilder.setTextSize(QMUIDisplayHelper.sp2px(context, 16), QMUIDisplayHelper.sp2px(context, 16))
                .setColor(Color.parseColor("#A1A1A1"), Color.parseColor("#000000"));
        tabSegment.addTab(textBuilder.setText("招聘中职位").build(context));
        tabSegment.addTab(textBuilder.setText("已停止职位").build(context));
        // Positions 0 and 1 line up with the two tabs in the order they were added, so
        // getItemCount has to match the number of tabs.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return PostSubFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        pager.setAdapter(adapter);
        tabSegment.setupWithViewPager(pager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_post;
    }

    @OnClick(R.id.tvPush)
    public void onAppClick(){
        Router.newIntent(context).to(PostRefreshActivity.class).launch();
    }
}
