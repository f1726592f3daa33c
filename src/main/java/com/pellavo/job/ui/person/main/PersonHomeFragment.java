/*
 * Builds the job seeker's home screen: a clickable image banner, a row of position-type tabs over
 * a ViewPager2 of HomePositionFragment pages, sort and area filters, and shortcut tool buttons.
 * initData asks the presenter to load data, and the presenter replies through
 * getHomeBannerSuccess, getPosSuccess and getIndexUserSuccess, which refill mBannerList,
 * posTypeList and mComplete. The pager adapter reads posTypeList, mSort and mArea each time it
 * creates a page, and sort or area changes are also posted as HomeTabSwitchEvent on RxBus. RxBus
 * login, logout and info-update events re-request data or reset the tabs to the single fixed first
 * tab.
 */
package com.pellavo.job.ui.person.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.adapter.HomeBannerAdapter;
import com.pellavo.job.entity.HomeBannerEntity;
import com.pellavo.job.entity.IndexUserEntity;
import com.pellavo.job.entity.PosEntity;
import com.pellavo.job.event.HomeTabSwitchEvent;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.event.LogoutEvent;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.event.UpdatePosTypeEvent;
import com.pellavo.job.present.person.main.PersonHomePerson;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.base.BasePersonFragment;
import com.pellavo.job.ui.person.SwitchCompanyActivity;
import com.pellavo.job.ui.person.filter.FilterAddressActivity;
import com.pellavo.job.ui.person.mine.CareerObjectiveActivity;
import com.pellavo.job.ui.person.mine.InformationActivity;
import com.pellavo.job.ui.person.mine.MyResumeActivity;
import com.pellavo.job.ui.person.search.SearchFilterPositionActivity;
import com.pellavo.job.ui.person.search.SearchPositionActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonHomeFragment extends BasePersonFragment<PersonHomePerson> {
    @BindView(R.id.barLayout)
    QMUITopBarLayout barLayout;
    @BindView(R.id.tabSegment)
    QMUITabSegment2 tabSegment;
    @BindView(R.id.pager)
    ViewPager2 pager;
    @BindView(R.id.banner)
    Banner<HomeBannerEntity, HomeBannerAdapter<?>> banner;
    /**
     * Banner items; refilled in place by getHomeBannerSuccess, which then notifies mAdapter so the
     * banner redraws.
     */
    private List<HomeBannerEntity> mBannerList = new ArrayList<>();
    private HomeBannerAdapter<HomeBannerEntity> mAdapter;
    /**
     * Created once in initTab and re-attached to the pager whenever posTypeList changes, so the
     * pager rebuilds its pages from the new list.
     */
    private FragmentStateAdapter adapter;
    /**
     * Position-type ids for the tabs after the first; pager page n uses entry n-1, and page 0 is
     * always the fixed tab with an empty type.
     */
    private List<String> posTypeList = new ArrayList<>();
    @BindView(R.id.tvArea)
    TextView tvArea;
    /**
     * Sort mode, "0" or "1", set by the two sort buttons; mArea holds the chosen address id, and
     * an empty string means no area filter.
     */
    private String mSort = "0";
    private String mArea = "";
    /**
     * Profile completeness from the user info; it stays 0 until getIndexUserSuccess runs, and it
     * picks where tvTools1 leads.
     */
    private int mComplete = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_home;
    }

    @Override
    public PersonHomePerson newP() {
        return new PersonHomePerson();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play is stopped while the fragment is paused and restarted in onResume, so the
        // slide loop only runs while visible.
        banner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources when the fragment itself is destroyed.
        banner.destroy();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The custom top bar is inflated with no parent because setCenterView below attaches it to
        // barLayout.
        View topbarLayout = layoutInflater.inflate(R.layout.layout_person_home_topbar, null);
        TextView btnSearch = topbarLayout.findViewById(R.id.tvSearch);
        btnSearch.setOnClickListener(v -> {
            //跳转搜索
            Router.newIntent(getActivity()).to(SearchPositionActivity.class).launch();
        });
        TextView btnSwitch = topbarLayout.findViewById(R.id.tvSwitch);
        btnSwitch.setOnClickListener(v -> {
            Router.newIntent(context).to(SwitchCompanyActivity.class).launch();
        });
        barLayout.setBackgroundColor(Color.parseColor("#009944"));
        barLayout.setCenterView(topbarLayout);
        mAdapter = new HomeBannerAdapter<HomeBannerEntity>(mBannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeBannerEntity data, int position, int size) {
                ILFactory.getLoader().loadNet(holder.imageView, data.getPhoto(), null);
            }
        };
        // Tapping a slide opens that item's URL in WebActivity.
        banner.setAdapter(mAdapter)
                .setOnBannerListener((OnBannerListener<HomeBannerEntity>) (data, position) -> {
                    WebActivity.openWeb(getActivity(), data.getUrl());
                });
        // Time between slides, in milliseconds.
        banner.setLoopTime(5000);

        initTab();

        // Each subscription is registered with context as its subscriber key; a new position-type
        // event re-requests the tab list, which arrives in getPosSuccess.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<UpdatePosTypeEvent>() {
            @Override
            public void onEvent(UpdatePosTypeEvent updatePosTypeEvent) {
                getP().getPos();
            }
        });

        // After login, both the tabs and the user info are reloaded, which refreshes mComplete.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent loginEvent) {
                getP().getPos();
                getP().getIndexUser();
            }
        });

        // Logout rebuilds the tab row with the same style as getPosSuccess but keeps only the
        // fixed first tab.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LogoutEvent>() {
            @Override
            public void onEvent(LogoutEvent logoutEvent) {
                tabSegment.selectTab(0);
                tabSegment.reset();
                QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
                tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(context, 16), QMUIDisplayHelper.sp2px(context, 16))
                        .setColor(Color.parseColor("#BCBCBC"), Color.parseColor("#333333"))
                        .setTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD);
                QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(context, 3),
                        false, false) {
                    @Override
                    protected void updateInfo(int currentIndex, int tabViewWidth, int nextIndex, float percent) {
                        int indicatorWidth = QMUIDisplayHelper.dp2px(context, 20);
                        int offset = (tabViewWidth - indicatorWidth) / 2;
                        super.updateInfo(currentIndex + offset, indicatorWidth, Color.parseColor("#FFFF6600"), percent);
                    }
                };
                tabSegment.setIndicator(indicator);
                // The list is cleared before the adapter is re-attached, so getItemCount drops to
                // 1 and only the fixed page remains.
                posTypeList.clear();
                tabSegment.addTab(tabBuilder.setText("热门岗位").build(context));
                pager.setAdapter(adapter);
                pager.setUserInputEnabled(false);
                tabSegment.setupWithViewPager(pager);

            }
        });
        RxBus.getDefault().subscribe(context, new RxBus.Callback<UpdateInfoEvent>() {
            @Override
            public void onEvent(UpdateInfoEvent updateInfoEvent) {
                getP().getIndexUser();
            }
        });
    }

    private void initTab() {
        // Pages are created on demand, and each one captures the mSort and mArea values current at
        // creation time.
        adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Page 0 passes an empty type; for example, with posTypeList ["12","34"], page 2
                // gets "34".
                if (position == 0) {
                    return HomePositionFragment.newInstance("", mSort, mArea);
                }
                return HomePositionFragment.newInstance(posTypeList.get(position - 1), mSort, mArea);
            }

            @Override
            public int getItemCount() {
                // One extra page for the fixed first tab, so an empty list still yields one page.
                return posTypeList.size() + 1;
            }
        };
        pager.setAdapter(adapter);
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(context, 16), QMUIDisplayHelper.sp2px(context, 16))
                .setColor(Color.parseColor("#BCBCBC"), Color.parseColor("#333333"))
                .setTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD);
        QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(context, 3),
                false, false) {
            @Override
            protected void updateInfo(int currentIndex, int tabViewWidth, int nextIndex, float percent) {
                int indicatorWidth = QMUIDisplayHelper.dp2px(context, 20);
                int offset = (tabViewWidth - indicatorWidth) / 2;
                super.updateInfo(currentIndex + offset, indicatorWidth, Color.parseColor("#FFFF6600"), percent);
            }
        };
        tabSegment.setIndicator(indicator);
        tabSegment.addTab(tabBuilder.setText("热门岗位").build(context));
        // Swiping is disabled, so pages change only when a tab is tapped.
        pager.setUserInputEnabled(false);
        // Links the tab row to the pager so selecting a tab switches the page.
        tabSegment.setupWithViewPager(pager);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads are requested only while the lists are still empty, so a repeat initData after
        // data has arrived does not refetch; if a load returned nothing, it is requested again
        // next time.
        if (mBannerList.isEmpty()) {
            getP().getHomeBanner();
            getP().getResumeType();
            getP().getTypeArea();
        }
        if (posTypeList.isEmpty()) {
            getP().getPos();
            getP().getIndexUser();
        }
    }

    @OnClick({R.id.rbSort0, R.id.rbSort1, R.id.btnTabAdd, R.id.tvArea, R.id.tvTools1, R.id.tvTools2, R.id.tvTools3,
            R.id.tvTools4, R.id.tvTools5})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.btnTabAdd: {
                //添加求职意向
                if (!UiHelper.isLogin(getActivity())) {
                    return;
                }
                Router.newIntent(context).to(CareerObjectiveActivity.class).launch();
                break;
            }
            case R.id.tvArea: {
                // The current area id is passed so the picker can show it; request code 101 is
                // matched in onActivityResult.
                Intent intent = new Intent(context, FilterAddressActivity.class);
                intent.putExtra("addressId", mArea);
                startActivityForResult(intent, 101);
                break;
            }

            case R.id.rbSort0: {
                // The new sort is posted together with the current area so subscribers can reload;
                // pages created later read mSort directly.
                mSort = "0";
                RxBus.getDefault().post(new HomeTabSwitchEvent(mSort, mArea));
                break;
            }
            case R.id.rbSort1: {
                mSort = "1";
                RxBus.getDefault().post(new HomeTabSwitchEvent(mSort, mArea));
                break;
            }

            case R.id.tvTools1: {
                if (!UiHelper.isLogin(getActivity())) {
                    return;
                }
                // Below 10 opens basic info, from 10 to 19 opens career objective, and 20 or more
                // opens the resume; for example, mComplete 15 leads to CareerObjectiveActivity.
                if(mComplete < 10){
                    //完善基本信息
                    Router.newIntent(context).to(InformationActivity.class).putString("isRegister", "1").launch();
                }else if(mComplete < 20){
                    //完善求职意向
                    Router.newIntent(context).to(CareerObjectiveActivity.class).launch();
                }else{
                    //进入简历中心
                    Router.newIntent(context).to(MyResumeActivity.class).launch();
                }
                break;
            }
            case R.id.tvTools2: {
                // Tools 2 to 4 open the position search with preset filter extras; tool 5 opens a
                // fixed web page.
                Router.newIntent(getActivity()).to(SearchFilterPositionActivity.class)
                        .putString("posType", "31")
                        .putString("posName", "普工/技工")
                        .launch();
                break;
            }
            case R.id.tvTools3: {
                Router.newIntent(getActivity()).to(SearchFilterPositionActivity.class)
                        .putString("moreKey", "3,0,0,0,")
                        .putString("moreValue", "&property=&shixi=1&paymin=&paymax=&workage=&degree=")
                        .launch();
                break;
            }
            case R.id.tvTools4: {
                Router.newIntent(getActivity()).to(SearchFilterPositionActivity.class)
                        .putString("moreKey", "2,0,0,0,")
                        .putString("moreValue", "&property=2&shixi=&paymin=&paymax=&workage=&degree=")
                        .launch();
                break;
            }
            case R.id.tvTools5: {
                WebActivity.openWeb(context, "https://m.jobsite.example/news/public");
                break;
            }
            default:
                break;
        }

    }

    public void getHomeBannerSuccess(List<HomeBannerEntity> list) {
        // Clearing and adding rather than replacing keeps the same list object that was handed to
        // mAdapter.
        mBannerList.clear();
        mBannerList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void getPosSuccess(PosEntity entity) {
        // Moves to the first tab and removes all tabs before rebuilding them from the response.
        tabSegment.selectTab(0);
        tabSegment.reset();
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(context, 16), QMUIDisplayHelper.sp2px(context, 16))
                .setColor(Color.parseColor("#BCBCBC"), Color.parseColor("#333333"))
                .setTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD);
        QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(context, 3),
                false, false) {
            @Override
            protected void updateInfo(int currentIndex, int tabViewWidth, int nextIndex, float percent) {
                // If the centered update throws, the catch falls back to passing the received
                // values straight to the base method.
                try {
                    int indicatorWidth = QMUIDisplayHelper.dp2px(context, 20);
                    int offset = (tabViewWidth - indicatorWidth) / 2;
                    super.updateInfo(currentIndex + offset, indicatorWidth, Color.parseColor("#FFFF6600"), percent);
                } catch (Exception e) {

                    super.updateInfo(currentIndex, tabViewWidth, nextIndex, percent);
                }
            }
        };
        tabSegment.setIndicator(indicator);
        // Labels come from getPosTypeStr split on "+" (escaped because split takes a regex) and
        // ids from getPosType split on ","; tab i+1 shows label i while page i+1 uses id i, so
        // both strings should list the same number of entries in the same order.
        posTypeList.clear();
        String[] tabs = entity.getPosTypeStr().split("\\+");
        posTypeList.addAll(Arrays.asList(entity.getPosType().split(",")));
        tabSegment.addTab(tabBuilder.setText("热门岗位").build(context));
        for (String str : tabs) {
            tabSegment.addTab(tabBuilder.setText(str).build(context));
        }
        // Re-attaching the adapter makes the pager rebuild its pages for the new posTypeList, and
        // setupWithViewPager relinks them to the new tabs.
        pager.setAdapter(adapter);
        pager.setUserInputEnabled(false);
        tabSegment.setupWithViewPager(pager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the area picker (code 101) with data is handled;
        // cancelling leaves the filter unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 101 && data != null) {
            String addressName = data.getStringExtra("addressName");
            String addressId = data.getStringExtra("addressId");
            // An empty id clears the filter: the label goes back to the default text in grey with
            // the plain arrow. Otherwise the chosen name is shown highlighted with the selected
            // arrow.
            if (TextUtils.isEmpty(addressId)) {
                tvArea.setText("地点");
                tvArea.setTextColor(Color.parseColor("#ff999999"));
                mArea = "";
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_person_home_tab_down);
                // Bounds must be set explicitly because setCompoundDrawables does not size the
                // drawable itself.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvArea.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvArea.setText(addressName);
                tvArea.setTextColor(Color.parseColor("#FFFF6600"));
                mArea = addressId;
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_person_home_tab_down_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvArea.setCompoundDrawables(null, null, drawable, null);
            }
            // The change is posted whether the area was cleared or set, so listeners always get
            // the current sort and area.
            RxBus.getDefault().post(new HomeTabSwitchEvent(mSort, mArea));
        }
    }

    public void getIndexUserSuccess(final IndexUserEntity userEntity) {
        // A null entity is ignored and the previous mComplete is kept.
        if(null == userEntity) return;
        mComplete = userEntity.getComplete();
    }
}
