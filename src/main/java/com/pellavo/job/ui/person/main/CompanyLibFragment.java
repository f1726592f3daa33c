/*
 * Paged list of companies in a pull-to-refresh RecyclerView, loaded through CompanyLibPresent in
 * one of two modes chosen by the ComType argument. Mode 1 calls getCompanyZhiList with only a page
 * number. Any other value calls getCompanyList with the area, property, size and trade filters,
 * which only mode 0 updates from SearchCompanyEvent. The page field is shared by every request
 * path: first load, refresh and search reset it to 1 and load-more raises it.
 * getCompanyListSuccess and showError then read it to decide between replacing the list and
 * appending to it.
 */
package com.pellavo.job.ui.person.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyListEntity;
import com.pellavo.job.event.SearchCompanyEvent;
import com.pellavo.job.present.person.main.CompanyLibPresent;
import com.pellavo.job.ui.base.BaseFragment;
import com.pellavo.job.ui.person.position.CompanyDetailsActivity;

import java.util.List;

public class CompanyLibFragment extends BaseFragment<CompanyLibPresent> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Starts at 0 and is set from the ComType argument in initData. A value of 1 switches every
     * request to getCompanyZhiList.
     */
    private int mComType = 0;
    private int page = 1;
    /**
     * The filters start empty and are replaced only by a SearchCompanyEvent. Refresh and load-more
     * reuse the last values.
     */
    private String area = "";
    private String property = "";
    private String size = "";
    private String trade = "";

    private BaseQuickAdapter<CompanyListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyListEntity, BaseViewHolder>(R.layout.item_company_lib) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyListEntity item) {

            ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.ivCompanyHead), item.getLogo(), null);
            helper.setText(R.id.tvCompanyName, item.getComName());
            helper.setText(R.id.tvCompanyAddress, item.getArea());
            helper.setText(R.id.tvHotJob, item.getPosList().getPosName());
            helper.setText(R.id.tvHotJobCount, " 等" + item.getPosList().getCount() + "个职位");

            helper.setText(R.id.tagType1, item.getComProperty());
            helper.setText(R.id.tagType2, item.getComSize());
            helper.setText(R.id.tagType3, item.getTrade());
            // setGone shows the view when passed true, so each tag stays visible only when its
            // text is non-empty; for example, an empty getComSize hides tagType2.
            helper.setGone(R.id.tagType1, !TextUtils.isEmpty(item.getComProperty()));
            helper.setGone(R.id.tagType2, !TextUtils.isEmpty(item.getComSize()));
            helper.setGone(R.id.tagType3, !TextUtils.isEmpty(item.getTrade()));
        }
    };

    /**
     * The mode travels in the fragment arguments, which survive recreation of the fragment;
     * initData reads it back under the same ComType key.
     */
    public static CompanyLibFragment newInstance(int comType) {
        CompanyLibFragment fragment = new CompanyLibFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ComType", comType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CompanyLibPresent newP() {
        return new CompanyLibPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        RxBus.getDefault().subscribe(context, new RxBus.Callback<SearchCompanyEvent>() {
            @Override
            public void onEvent(final SearchCompanyEvent searchCompanyEvent) {
                // Only mode 0 reacts to searches. The filters are stored for later paging, the
                // spinner is turned on by hand because no swipe started it, and the list restarts
                // at page 1.
                if (mComType == 0) {
                    area = searchCompanyEvent.getArea();
                    property = searchCompanyEvent.getProperty();
                    size = searchCompanyEvent.getSize();
                    trade = searchCompanyEvent.getTrade();
                    refreshLayout.setRefreshing(true);
                    page = 1;
                    getP().getCompanyList(page, area, property, size, trade);
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes its response replace the list instead of
                // being appended.
                page = 1;
                if (mComType == 1)
                    getP().getCompanyZhiList(page);
                else
                    getP().getCompanyList(page, area, property, size, trade);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final CompanyListEntity item = mAdapter.getItem(position);
            // getItem returns null for a position outside the data, and the click is then ignored.
            if (item == null) return;
            Router.newIntent(context).to(CompanyDetailsActivity.class).putInt("ComId", item.getComId()).launch();
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, so after two load-mores the response is
                // counted as page 3 and appended.
                page++;
                if (mComType == 1)
                    getP().getCompanyZhiList(page);
                else
                    getP().getCompanyList(page, area, property, size, trade);
            }
        }, recyclerView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mComType = getArguments().getInt("ComType");
        }
        // Each fresh data load starts from page 1 in whichever mode the arguments chose.
        page = 1;
        if (mComType == 1)
            getP().getCompanyZhiList(page);
        else
            getP().getCompanyList(page, area, property, size, trade);
    }

    /**
     * Handles the result of the latest request. Page 1 replaces the rows and stops the refresh
     * spinner. Later pages append and close the load-more footer; an empty page marks the end, so
     * no more load-more requests are made.
     */
    public void getCompanyListSuccess(List<CompanyListEntity> data) {
        if (page == 1) {
            mAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(data);
            if (data.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(NetError error) {
        // A failed first page empties the list. A failed later page ends load-more, so paging
        // stops until a refresh resets page to 1.
        if (page == 1) {
            mAdapter.setNewData(null);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
