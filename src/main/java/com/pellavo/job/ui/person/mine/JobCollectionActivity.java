/*
 * Shows the user's saved positions in a pull-to-refresh list and lets them delete several at once.
 * initData and pull-to-refresh ask the presenter for the list. getCollectPosListSuccess and
 * showError are the entry points for the result; they refill or empty the adapter and stop the
 * refresh spinner. A top-bar Delete/Cancel button toggles manage mode, in which item taps toggle
 * ids in mSelectList instead of opening details, and btnDelete hands mSelectList to the presenter.
 * The adapter's convert reads isManage and mSelectList on every rebind, so each change to them is
 * followed by a notify call.
 */
package com.pellavo.job.ui.person.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.CollectPosListEntity;
import com.pellavo.job.present.person.mine.JobCollectionPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.pellavo.job.util.DateUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：职位收藏
 */
public class JobCollectionActivity extends BasePersonActivity<JobCollectionPresent> {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnDelete)
    QMUIRoundButton btnDelete;

    /**
     * True while the list is in multi-select delete mode; it controls checkbox visibility, what an
     * item tap does and whether btnDelete is shown.
     */
    private boolean isManage = false;
    /**
     * Selected collection-entry ids stored as decimal strings, e.g. id 42 becomes "42". Strings
     * make remove take the object overload rather than List.remove(int index).
     */
    private List<String> mSelectList = new ArrayList<>();

    @Override
    public JobCollectionPresent newP() {
        return new JobCollectionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_batch;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        addBackButton();
        setAppTitle("职位收藏");

        // refreshLayout is passed as the parent for inflating the no-data view shown when the
        // adapter has no items.
        mAdapter.setEmptyView(R.layout.layout_default_no_data, refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected boolean showMessage() {
        return false;
    }

    /**
     * Assigned in initTopBar; getCollectPosListSuccess and showError use it, so they rely on the
     * top bar having been set up first.
     */
    private Button button;
    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        // 删除 means Delete; in manage mode the label changes to 取消, Cancel.
        button = topBar.addRightTextButton("删除", R.id.topbarRight);
        button.setOnClickListener(view -> {
            if (isManage) {
                isManage = false;
                btnDelete.setVisibility(View.GONE);
                button.setText("删除");
            } else {
                isManage = true;
                btnDelete.setVisibility(View.VISIBLE);
                button.setText("取消");
                // Entering manage mode starts from an empty selection, so ids picked in an earlier
                // manage session are not carried into the next delete. Leaving manage mode keeps
                // the list until the next entry.
                mSelectList.clear();
            }
            // Full refresh so every row re-runs convert and shows or hides its check icon.
            mAdapter.notifyDataSetChanged();
        });
        // Hidden until a non-empty list arrives.
        button.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getCollectPosList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectPosListEntity entity = mAdapter.getItem(position);
                if (entity == null) return;

                if (isManage) {
                    // Selection uses the collection record's id, while the details screen below is
                    // opened with getPosId, the position's own id.
                    int newId = entity.getId();
                    if (mSelectList.contains("" + newId)) {
                        mSelectList.remove("" + newId);
                    } else {
                        mSelectList.add("" + newId);
                    }
                    mAdapter.notifyItemChanged(position);
                } else {
                    Router.newIntent(context).to(PositionDetailsActivity.class)
                            .putInt("PosId", entity.getPosId())
                            .launch();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getP().getCollectPosList();
    }

    @OnClick(R.id.btnDelete)
    public void onDelete() {
        // Sends the current selection as it is; an empty selection is passed on as well.
        getP().cancelCollectPosBatch(mSelectList);
    }

    private BaseQuickAdapter<CollectPosListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CollectPosListEntity, BaseViewHolder>(R.layout.item_collect_position) {
        @Override
        protected void convert(BaseViewHolder holder, CollectPosListEntity item) {
            holder.setText(R.id.tvTitle, item.getPosName());
            // Builds a line such as "Area | 3 years | Degree" from three fields; a null field
            // appears as the text null.
            holder.setText(R.id.tvDetails, item.getArea() + " | " + item.getWorkAge() + " | " + item.getDegree());
            holder.setText(R.id.tvName, item.getComName());
            holder.setText(R.id.tvMonthlySalary, item.getPay());
            String format = "yyyy-MM-dd";
            // Rows updated on the current day show 今天 (today) instead of the yyyy-MM-dd date
            // string.
            if (DateUtils.isToday(item.getUpdateTime(), format)) {
                holder.setText(R.id.tvTime, "今天");
            } else {
                holder.setText(R.id.tvTime, item.getUpdateTime());
            }

            ILFactory.getLoader().loadCircle(item.getLogo(), (ImageView) holder.getView(R.id.ivHead), null);
            // BaseViewHolder.setGone shows the check icon when the flag is true and hides it
            // otherwise, so icons appear only in manage mode.
            holder.setGone(R.id.ivChecked, isManage);
            if (mSelectList.contains("" + item.getId())) {
                holder.setImageResource(R.id.ivChecked, R.mipmap.icon_cb_list_pre);
            } else {
                holder.setImageResource(R.id.ivChecked, R.mipmap.icon_cb_list_nor);
            }
        }
    };

    public void getCollectPosListSuccess(List<CollectPosListEntity> result) {
        // An empty result also turns manage mode off, so neither the top button nor btnDelete
        // stays in the cancel state with nothing listed.
        button.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
        if (result.isEmpty()) {
            isManage = false;
            btnDelete.setVisibility(View.GONE);
            button.setText("删除");
        }

        refreshLayout.setRefreshing(false);
        mAdapter.setNewData(result);
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        refreshLayout.setRefreshing(false);
        // Clearing the data shows the empty view instead of stale rows, and manage mode is reset
        // as for an empty list.
        mAdapter.setNewData(null);

        isManage = false;
        btnDelete.setVisibility(View.GONE);
        button.setText("删除");
        button.setVisibility(View.GONE);
    }
}
