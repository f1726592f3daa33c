/*
 * Hosts a two-page company browser under a header padded below the status bar. bindUI pads the
 * header and builds the tab strip and pager, bindEvent registers a page callback that shows the
 * filter and search icons only on the first page, and onDestroy unregisters that callback. Tapping
 * the filter icon opens FilterCompanyActivity with request code 201 and the current typeKeys.
 * onActivityResult stores the returned keys, shows how many of four criteria are set in the
 * tvFilter badge, and posts the criteria on RxBus as a SearchCompanyEvent. The badge text is
 * shared state: the page callback reads it back to decide whether to show the badge.
 */
package com.pellavo.job.ui.person.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.event.SearchCompanyEvent;
import com.pellavo.job.ui.base.BaseFragment;
import com.pellavo.job.ui.person.filter.FilterCompanyActivity;
import com.pellavo.job.ui.person.search.SearchCompanyActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

public class PersonCompanyLibFragment extends BaseFragment {
    /**
     * Keys from the last confirmed filter result, sent back as the "typeKeys" extra the next time
     * the filter screen opens; empty until the first result arrives.
     */
    private String typeKeys = "";

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;

    @BindView(R.id.tabSegment)
    QMUITabSegment2 tabSegment;

    @BindView(R.id.pager)
    ViewPager2 pager;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    @BindView(R.id.tvFilter)
    TextView tvFilter;

    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    private String queryMore;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback added in bindEvent, so page changes no longer reach this fragment's
        // header views.
        pager.unregisterOnPageChangeCallback(mOnPageChangeCallback);
    }

    /**
     * Toggles the header icons by page: page 0 shows filter and search, and every other page hides
     * the filter icon, badge and search icon.
     */
    ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                ivFilter.setVisibility(View.VISIBLE);
                // The badge comes back only with a nonzero count, because onActivityResult writes
                // "0" when no criterion is set.
                tvFilter.setVisibility("0".equals(tvFilter.getText().toString()) ? View.GONE : View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivFilter.setVisibility(View.GONE);
                tvFilter.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_company_lib;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The back button is hidden when the host is PersonMainActivity; under any other host it
        // stays visible and finishes the activity when tapped.
        if (getActivity() instanceof PersonMainActivity) {
            ivBack.setVisibility(View.GONE);
        }
        // Top padding equals the status bar height, so the header content starts below the status
        // bar.
        layoutTop.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context.getApplicationContext()), 0, 0);
        initTab();
    }

    /**
     * Both tabs come from one shared builder, so each gets the same text sizes, white colors and
     * normal/bold typefaces for its two states. The two addTab calls and the getItemCount of 2
     * keep tabs and pages one-to-one.
     */
    private void initTab() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder
                .setTextSize(QMUIDisplayHelper.sp2px(context, 14), QMUIDisplayHelper.sp2px(context, 16))
                .setColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
                .setTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        tabSegment.addTab(builder.setText("公司库").build(context));
        tabSegment.addTab(builder.setText("知名企业").build(context));
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Each page's fragment is built from its index, so page 0 gets newInstance(0) and
                // page 1 gets newInstance(1).
                return CompanyLibFragment.newInstance(position);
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
    public void bindEvent() {
        super.bindEvent();
        // Paired with the unregister call in onDestroy.
        pager.registerOnPageChangeCallback(mOnPageChangeCallback);
    }

    @OnClick({R.id.iv_back, R.id.ivSearch, R.id.ivFilter})
    public void onAppClick(View view) {
        if (view.getId() == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (view.getId() == R.id.ivSearch) {
            Router.newIntent(context)
                    .to(SearchCompanyActivity.class)
                    .launch();
        } else if (view.getId() == R.id.ivFilter) {
            Intent intent = new Intent(context, FilterCompanyActivity.class);
            intent.putExtra("typeKeys", typeKeys);
            // Request code 201 is the one onActivityResult checks before applying the chosen
            // criteria.
            startActivityForResult(intent, 201);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 201 that carries data is applied; a cancel leaves
        // the keys, badge and list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 201 && data != null) {
            typeKeys = data.getStringExtra("key");
            String area = data.getStringExtra("area");
            String property = data.getStringExtra("property");
            String size = data.getStringExtra("size");
            String trade = data.getStringExtra("trade");

            // Counts the non-empty criteria. For example, with area and trade set and property and
            // size empty, the count is 2 and the badge shows "2".
            int count = 0;

            if (!TextUtils.isEmpty(area)) {
                count++;
            }
            if (!TextUtils.isEmpty(property)) {
                count++;
            }
            if (!TextUtils.isEmpty(size)) {
                count++;
            }
            if (!TextUtils.isEmpty(trade)) {
                count++;
            }

            // The page callback reads this text back when the user returns to page 0.
            tvFilter.setText("" + count);
            if (count == 0) {
                tvFilter.setVisibility(View.GONE);
            } else {
                tvFilter.setVisibility(View.VISIBLE);
            }

            // Posts all four raw values, empty ones included, to subscribers of
            // SearchCompanyEvent.
            RxBus.getDefault().post(new SearchCompanyEvent(area, property, size, trade));
        }
    }
}
