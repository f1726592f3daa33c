/*
 * Screen listing job invitations in a swipe-to-refresh RecyclerView with load-more paging, driven
 * by InvitePostPresent. Pull-to-refresh calls initInvitePostList to restart at page one, and the
 * adapter's load-more listener calls getInvitePostList for the next page. Results come back
 * through getDataSuccess and failures through showError, which reads the presenter's mPage to tell
 * the first page from later ones. Tapping a row opens the position details, and a swipe-revealed
 * delete action removes the invitation.
 */
package com.pellavo.job.present.person.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.InvitePostEntity;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.pellavo.job.widget.SwipeReveal.SwipeRevealLayout;
import com.pellavo.job.widget.SwipeReveal.ViewBinderHelper;

import java.util.List;

public class InvitePostActivity extends BasePersonActivity<InvitePostPresent> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * One helper serves every row; convert binds each row's SwipeRevealLayout to it, keyed by the
     * item's id as a string.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    BaseQuickAdapter<InvitePostEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<InvitePostEntity, BaseViewHolder>(R.layout.item_invite_post) {
        @Override
        protected void convert(BaseViewHolder helper, InvitePostEntity item) {

            SwipeRevealLayout view = helper.getView(R.id.swipeRevealLayout);
            viewBinderHelper.bind(view, String.valueOf(item.getId()));

            helper.setText(R.id.tv_position_name, item.getPosName());
            helper.setText(R.id.tv_com_name, item.getComName());
            helper.setText(R.id.tv_post_time, item.getCreateTime());
            helper.setText(R.id.tv_pay, item.getPay());
            // A posState of 0 shows the stopped label; any other value shows the publishing label.
            helper.setText(R.id.tv_position_state, item.getPosState() == 0 ? "停止" : "发布中");

            helper.setOnClickListener(R.id.cl_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the details screen with the position id (posId), which differs from
                    // the invitation id used for delete.
                    Router.newIntent(context)
                            .to(PositionDetailsActivity.class)
                            .putInt("PosId", item.getPosId())
                            .launch();
                }
            });
            helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time rather than captured at bind, so
                    // it reflects moves since the row was bound.
                    getP().ignoreInvitePost(item.getId(), helper.getAdapterPosition());
                }
            });
        }
    };

    @Override
    public InvitePostPresent newP() {
        return new InvitePostPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("邀请投递");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);

        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_default_no_data, null, false);
        TextView tvTip = inflate.findViewById(R.id.tvTip);
        tvTip.setText("未找到邀请记录");

        mAdapter.setEmptyView(inflate);
        // The empty view is held back until the first response or error, so it does not flash
        // while the first page is loading.
        mAdapter.isUseEmpty(false);
    }

    public void getDataSuccess(boolean isLoadMore, List<InvitePostEntity> obj) {
        hideLoading();
        // On a load-more page an empty list ends paging and a non-empty one re-arms load-more. A
        // refresh replaces the data instead, so a first page of 10 rows after 25 were loaded
        // leaves 10.
        mAdapter.isUseEmpty(true);
        if (isLoadMore) {
            mAdapter.addData(obj);
            if (obj.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            mAdapter.setNewData(obj);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().initInvitePostList();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getP().getInvitePostList();
            }
        }, recyclerView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Requests page one and shows the loading state until getDataSuccess or showError hides
        // it.
        getP().initInvitePostList();
        showLoading();
    }


    /**
     * For a NoDataError, mPage still being 1 means no page has loaded yet. The list is cleared so
     * the empty view shows. On later pages only load-more is ended and the loaded rows stay. Other
     * error types go to the base handler.
     */
    @Override
    public void showError(NetError error) {
        mAdapter.isUseEmpty(true);
        hideLoading();
        if (error.getType() == NetError.NoDataError) {
            if (getP().mPage == 1) {
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.setNewData(null);
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            // Other errors on a later page also end load-more before the base handler shows the
            // error.
            if (getP().mPage != 1) {
                mAdapter.loadMoreEnd();
            }
            super.showError(error);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_post;
    }
}
