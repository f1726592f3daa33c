/*
 * Loads one paged list of company positions for the type taken from the "type" argument and shows
 * it in a RecyclerView. Pull-to-refresh, a CompanyPostChangeEvent on RxBus and initData each reset
 * page to 1 and ask the presenter for that page, while load-more raises page first. The presenter
 * answers through getPositionListSuccess or showError. Both read the shared page field to decide
 * whether to replace or append the data and which loading indicator to stop.
 */
package com.pellavo.job.ui.company.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyPositionListEntity;
import com.pellavo.job.event.CompanyPostChangeEvent;
import com.pellavo.job.present.company.main.PostSubPresent;
import com.pellavo.job.ui.base.BaseCompanyFragment;
import com.pellavo.job.ui.company.mine.ManagePostActivity;

import java.util.List;

/**
 * One page of the company's positions. The tab position is the list type sent to the server:
 * 0 for positions being recruited, 1 for stopped ones. A row opens ManagePostActivity.
 */
public class PostSubFragment extends BaseCompanyFragment<PostSubPresent> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * List type sent with every request, read from the arguments in initData. It stays 0 when no
     * arguments were set.
     */
    private int mType = 0;
    /**
     * Page 1 replaces the list, a higher page appends to it.
     */
    private int page = 1;

    /**
     * Each row shows the name, the pay, a details line joined as "area / workAge / degree", and
     * the update time.
     */
    private BaseQuickAdapter<CompanyPositionListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyPositionListEntity, BaseViewHolder>(R.layout.item_company_post) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyPositionListEntity item) {
            helper.setText(R.id.tvPositionName, item.getName());
            helper.setText(R.id.tvPositionSalary, item.getPay());
            helper.setText(R.id.tvPositionDetails, item.getArea() + " / " + item.getWorkAge() + " / " + item.getDegree());
            helper.setText(R.id.tvPositionUpdateTime, item.getUpdateTime());
        }
    };

    /**
     * The tab position is stored under "type", and initData copies it into mType, so the pager
     * index becomes the server's list type.
     */
    public static PostSubFragment newInstance(int position) {
        PostSubFragment fragment = new PostSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PostSubPresent newP() {
        return new PostSubPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        // Publishing, stopping, refreshing or promoting a position reloads the list.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<CompanyPostChangeEvent>() {
            @Override
            public void onEvent(CompanyPostChangeEvent companyPostChangeEvent) {
                // Resetting page makes the reply replace the list rather than append to the rows
                // already shown.
                page = 1;
                getP().getPositionList(page, mType);
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getP().getPositionList(page, mType);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is raised before the request, so the reply for page 2 appends. A failed
                // later page is not rolled back; showError just ends load-more.
                page++;
                getP().getPositionList(page, mType);
            }
        }, recyclerView);

        // Passes the row's id and this tab's type to ManagePostActivity. A null item is ignored,
        // so no screen opens.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CompanyPositionListEntity item = mAdapter.getItem(position);
            if (item == null) return;
            Router.newIntent(context).to(ManagePostActivity.class)
                    .putInt("PosId", item.getId())
                    .putInt("PosType", mType)
                    .launch();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments mType keeps its default of 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        page = 1;
        getP().getPositionList(page, mType);
    }

    public void getPositionListSuccess(List<CompanyPositionListEntity> list) {
        // Page 1 means a first load or a refresh, so the list is replaced and the refresh spinner
        // stops. Any higher page appends and finishes the load-more footer.
        if (page == 1) {
            mAdapter.setNewData(list);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        // An empty page ends load-more, so no further page requests fire.
        if (list.size() == 0) mAdapter.loadMoreEnd();
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        // Uses the same split as getPositionListSuccess: a failed first page stops the spinner,
        // and a failed later page ends load-more so it is not retried automatically.
        if (page == 1) {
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
