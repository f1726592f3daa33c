/*
 * Hosts the delivery-record screen as five tabs over a view pager. Each page is a
 * DeliveryRecordFragment created with a state code. bindUI sets the title and calls initTab, which
 * builds the indicator, adds the tabs in the same order as the pager positions, and then links the
 * segment to the pager. newP returns null, so this activity makes no requests itself.
 */
package com.pellavo.job.ui.person.mine;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.pellavo.job.R;
import com.pellavo.job.adapter.QMUIFragmentPagerAdapter;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 投递记录
 */
public class DeliveryRecordActivity extends BasePersonActivity {

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager pager;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View view) {
        super.bindUI(view);

        addBackButton();
        setAppTitle("投递记录");

        initTab();
    }

    private void initTab() {
        // The indicator is built with a 4dp size and both flags false. updateInfo then narrows it
        // to a fixed 20dp bar centred under each tab.
        QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(context, 4), false, false) {
            @Override
            protected void updateInfo(int offsetLeft, int width, int drawableWith, float fraction) {
                int realWidth = QMUIDisplayHelper.dp2px(DeliveryRecordActivity.this.context, 20);
                // Example: a tab at offsetLeft 0 and width 200px, with realWidth 60px (20dp at 3x
                // density), gives newOffsetLeft 70, so the bar spans 70 to 130. The bar is drawn
                // in #339966.
                int newOffsetLeft = offsetLeft + (width - realWidth) / 2;
                super.updateInfo(newOffsetLeft, realWidth, Color.parseColor("#339966"), fraction);
            }
        };
        tabSegment.setIndicator(indicator);

        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        // Normal and selected states use the same colour and size, so only the indicator marks the
        // selected tab.
        tabBuilder.setColor(Color.parseColor("#333333"), Color.parseColor("#333333"))
                .setTextSize(QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 14));
        // Tab order must match the positions in createFragment: 全部 (all) is 100, 已查看 (viewed) is
        // 0, 合适 (suitable) is 1, 待定 (pending) is 2 and 不合适 (unsuitable) is 3.
        tabSegment.addTab(tabBuilder.setText("全部").build(context));
        tabSegment.addTab(tabBuilder.setText("已查看").build(context));
        tabSegment.addTab(tabBuilder.setText("合适").build(context));
        tabSegment.addTab(tabBuilder.setText("待定").build(context));
        tabSegment.addTab(tabBuilder.setText("不合适").build(context));

        QMUIFragmentPagerAdapter adapter = new QMUIFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Must equal the number of tabs added above, or the pager and the segment fall out
                // of step.
                return 5;
            }

            @Override
            public RxFragment createFragment(int position) {
                switch (position) {
                    case 0:
                    // default shares the case 0 branch, so any other position also gets the
                    // all-records list with code 100.
                    default:
                        return DeliveryRecordFragment.newInstance(100);
                    case 1:
                        return DeliveryRecordFragment.newInstance(0);
                    case 2:
                        return DeliveryRecordFragment.newInstance(1);
                    case 3:
                        return DeliveryRecordFragment.newInstance(2);
                    case 4:
                        return DeliveryRecordFragment.newInstance(3);
                }
            }
        };

        pager.setAdapter(adapter);
        // false keeps the tabs built above instead of rebuilding them from the adapter's page
        // titles.
        tabSegment.setupWithViewPager(pager, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab;
    }
}
