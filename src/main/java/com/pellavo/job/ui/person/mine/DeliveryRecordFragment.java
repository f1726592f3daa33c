/*
 * Shows one paged list of sent resumes, filtered by a state code passed in the fragment's
 * arguments. initData reads the code and loads page 1. Pull-to-refresh resets to page 1, and the
 * adapter's load-more callback increments page before requesting. getSentResumeListSuccess and
 * showError both branch on the shared page field: on page 1 they replace rows or end the refresh,
 * otherwise they append rows or end load-more. So page must match the request being answered.
 */
package com.pellavo.job.ui.person.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.SentResumeListEntity;
import com.pellavo.job.present.person.mine.DeliveryRecordPresent;
import com.pellavo.job.ui.base.BasePersonFragment;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;

import java.util.List;

public class DeliveryRecordFragment extends BasePersonFragment<DeliveryRecordPresent> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Used until initData reads the "state" argument. DeliveryRecordActivity passes 100 for its
     * all-records tab and 0 to 3 for the others.
     */
    private int mState = 100;
    /**
     * 1-based number of the most recently requested page.
     */
    private int page = 1;

    /**
     * The state is stored in the arguments bundle, so it is still there after Android re-creates
     * the fragment. initData reads it back.
     */
    public static DeliveryRecordFragment newInstance(int state) {
        DeliveryRecordFragment fragment = new DeliveryRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    private BaseQuickAdapter<SentResumeListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<SentResumeListEntity, BaseViewHolder>(R.layout.item_delivery_record) {
        @Override
        protected void convert(BaseViewHolder helper, SentResumeListEntity item) {
            helper.setText(R.id.tvTitle, item.getPosname());
            helper.setText(R.id.tvMonthlySalary, item.getPay());
            helper.setText(R.id.tvCompanyName, item.getComname());
            // The creation time is shown after the "投递日期：" (delivery date) label.
            helper.setText(R.id.tvTime, "投递日期：" + item.getCreatetime());
            helper.setText(R.id.tvState, item.getState());
        }
    };

    @Override
    public DeliveryRecordPresent newP() {
        return new DeliveryRecordPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void bindUI(View view) {
        super.bindUI(view);

        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_default_no_data, refreshLayout, false);
        TextView tvTip = emptyView.findViewById(R.id.tvTip);
        tvTip.setText(String.format("未找到投递记录"));
        // isUseEmpty is not switched off, so the tip shows whenever the list has no rows.
        mAdapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request, so the response replaces the rows instead of being
                // appended.
                page = 1;
                getP().getSentResumeList(mState, page);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 is shown, scrolling to the end sets page to 2, and the
                // answer is appended.
                page++;
                getP().getSentResumeList(mState, page);
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SentResumeListEntity item = mAdapter.getItem(position);
                if (item == null) return;

                // Opens the position's details using the row's posid.
                Router.newIntent(context).to(PositionDetailsActivity.class)
                        .putInt("PosId", item.getPosid())
                        .launch();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments, mState stays at its default of 100.
        if (getArguments() != null) {
            mState = getArguments().getInt("state");
        }

        page = 1;
        getP().getSentResumeList(mState, page);
    }

    public void getSentResumeListSuccess(List<SentResumeListEntity> list) {
        // Page 1 replaces the rows and stops the refresh spinner. A later page appends its rows
        // and ends the load-more footer.
        if (page == 1) {
            mAdapter.setNewData(list);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }

        // Any empty page, including the first, marks the end of the data. For example, if page 3
        // returns no rows, no page 4 is requested.
        if (list.isEmpty()) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(NetError error) {
        // On page 1 only the spinner stops and the old rows stay. On a later page load-more is
        // ended, so no further pages are requested until the next refresh.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
