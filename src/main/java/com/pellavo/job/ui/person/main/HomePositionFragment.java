/*
 * Paged list of job positions for one home tab, loaded through HomePositionPresent with a type,
 * sort and area taken from the fragment arguments. Pull-to-refresh and HomeTabSwitchEvent reset
 * page to 1, load-more raises it, and getPositionListSuccess and showError read it to choose
 * between replacing and appending rows. A HomeTabSwitchEvent replaces the sort and area but keeps
 * the type, then reloads and scrolls back to the top. Each row shows a pinned-state badge, the
 * company logo and a contact line, and a tap opens PositionDetailsActivity with the row's PosId.
 */
package com.pellavo.job.ui.person.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.event.HomeTabSwitchEvent;
import com.pellavo.job.present.person.main.HomePositionPresent;
import com.pellavo.job.ui.base.BaseFragment;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;

import java.util.List;

public class HomePositionFragment extends BaseFragment<HomePositionPresent> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * mPosType comes only from the arguments. mSort and mArea start from the arguments and are
     * replaced by each HomeTabSwitchEvent.
     */
    private String mPosType = "";
    private String mSort = "0";
    private String mArea = "";
    /**
     * Not reset in initData, so the first load uses the current value, which is 1 for a new
     * instance.
     */
    private int page = 1;

    private BaseQuickAdapter<PositionListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<PositionListEntity, BaseViewHolder>(R.layout.item_position) {
        @Override
        protected void convert(BaseViewHolder helper, PositionListEntity item) {
            // A getPosTop of 1 picks icon_state_rz and any other value picks icon_state_jp. The
            // next line hides the badge for 0, so 2, for example, shows icon_state_jp.
            helper.setImageResource(R.id.tvPositionState, item.getPosTop() == 1 ? R.mipmap.icon_state_rz : R.mipmap.icon_state_jp);
            helper.setGone(R.id.tvPositionState, item.getPosTop() != 0);
            helper.setText(R.id.tvTitle, item.getPosName());
            helper.setText(R.id.tvDetails, item.getArea());
            helper.setText(R.id.tvDetails1, item.getWorkAge());
            helper.setText(R.id.tvDetails2, item.getDegree());
            helper.setText(R.id.tvName, item.getComName());
            helper.setText(R.id.tvMonthlySalary, item.getPay());
            helper.setText(R.id.tvTime, item.getUpdateTime());
            // The contact line is the link man alone, or the link man, a dash and getComPosName
            // when that is non-empty.
            if (TextUtils.isEmpty(item.getComPosName()))
                helper.setText(R.id.tvHr, item.getLinkMan());
            else
                helper.setText(R.id.tvHr, item.getLinkMan() + " - " + item.getComPosName());

            // Hide the logo when it is missing or the placeholder image
            if (TextUtils.isEmpty(item.getLogo()) || "https://img.jobsite.example/ComLogo/default.gif".equals(item.getLogo())) {
                // false sets the view to GONE, so the row closes the space; otherwise the view is
                // made visible before the image is loaded into it.
                helper.setGone(R.id.ivHead, false);
            } else {
                helper.setGone(R.id.ivHead, true);
                ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.ivHead), item.getLogo(), null);
            }
        }
    };

    public static HomePositionFragment newInstance(String posType, String posSort, String posArea) {
        HomePositionFragment fragment = new HomePositionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PosType", posType);
        bundle.putString("PosSort", posSort);
        bundle.putString("PosArea", posArea);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public HomePositionPresent newP() {
        return new HomePositionPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Inflated with refreshLayout as the parent for layout parameters but not attached to it;
        // the adapter shows this view while its data is empty.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_default_no_data, refreshLayout, false);
        ((TextView) emptyView.findViewById(R.id.tvTip)).setText("未找到职位记录");
        mAdapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);

        RxBus.getDefault().subscribe(this, new RxBus.Callback<HomeTabSwitchEvent>() {
            @Override
            public void onEvent(final HomeTabSwitchEvent event) {
                // Each subscribed instance keeps its own mPosType, so it reloads with the new sort
                // and area but its own type.
                mSort = event.getSort();
                mArea = event.getArea();
                page = 1;
                getP().getPositionList(page, mPosType, mSort, mArea);
                // Posted to the view's queue, so the scroll runs after this callback returns
                // instead of during event delivery.
                recyclerView.post(() -> recyclerView.smoothScrollToPosition(0));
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
                // Reuses the current type, sort and area, so a refresh repeats the last query from
                // page 1.
                getP().getPositionList(page, mPosType, mSort, mArea);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so the response is appended as the next page.
                page++;
                getP().getPositionList(page, mPosType, mSort, mArea);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final PositionListEntity item = mAdapter.getItem(position);
                // getItem returns null for a position outside the data, and the click is then
                // ignored.
                if (item == null) return;
                Router.newIntent(context).to(PositionDetailsActivity.class).putInt("PosId", item.getPosId()).launch();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is a field, so when initData runs again on an instance that already has
        // rows, those rows are kept and no request is made.
        if (!mAdapter.getData().isEmpty()) return;

        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, so an absent argument replaces the
            // field's default with null.
            mPosType = getArguments().getString("PosType");
            mSort = getArguments().getString("PosSort");
            mArea = getArguments().getString("PosArea");
        }

        getP().getPositionList(page, mPosType, mSort, mArea);
    }

    /**
     * Page 1 replaces the rows and stops the refresh spinner. Later pages append, and an empty
     * page ends load-more.
     */
    public void getPositionListSuccess(List<PositionListEntity> data) {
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
        // The base class handles the error first. Unlike CompanyLibFragment, a failed first page
        // keeps the current rows; a failed later page ends load-more until a refresh.
        super.showError(error);
        if (page == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected boolean showMessage() {
        return false;
    }
}
