/*
 * Shows the companies that viewed the user, with a manage mode in which rows can be ticked and the
 * ticked ids sent for deletion. bindUI sets up the adapter with its empty view switched off,
 * initTopBar adds a hidden toggle button, and initData and pull-to-refresh request the list. The
 * result arrives in getWatchMeListSuccess or showError, and both turn the empty view on. The
 * isManage flag and mSelectList are shared by the top-bar toggle, the item click handler and the
 * adapter's convert, so each change to them is followed by an adapter refresh.
 */
package com.pellavo.job.ui.person.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.pellavo.job.entity.ComWatchMeListEntity;
import com.pellavo.job.present.person.mine.CompanyWatchMePresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.position.CompanyDetailsActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 谁看过我
 */
public class CompanyWatchMeActivity extends BasePersonActivity<CompanyWatchMePresent> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnDelete)
    QMUIRoundButton btnDelete;
    /**
     * Right-hand top-bar button that toggles manage mode. It is created in initTopBar and kept
     * hidden until a non-empty list arrives.
     */
    private Button button;

    /**
     * True while rows show checkboxes, and while a tap ticks a row instead of opening company
     * details.
     */
    private boolean isManage = false;
    /**
     * Ids of ticked rows are stored as text built with id + "", so contains and remove compare
     * strings; for example, id 42 is kept as "42".
     */
    private List<String> mSelectList = new ArrayList<>();

    /**
     * Row binder. It reads isManage and mSelectList on every bind, so rows only reflect changes to
     * them after a notify call.
     */
    private BaseQuickAdapter<ComWatchMeListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<ComWatchMeListEntity, BaseViewHolder>(R.layout.item_watch_me) {
        @Override
        protected void convert(BaseViewHolder helper, ComWatchMeListEntity item) {
            ILFactory.getLoader().loadCorner(item.getLogo(), (ImageView) helper.getView(R.id.ivCompanyHead), QMUIDisplayHelper.dp2px(mContext, 8), null);
            helper.setText(R.id.tvCompanyName, item.getComName());
            helper.setText(R.id.tvCompanyAddress, item.getArea());
            String posName = item.getPosName();
            int length = posName.length();

            //从“等”字起到末尾高亮显示
            final String[] orgAry = {"等"};
            // Example: for "销售等5个职位" indexOf returns 2 and length is 7, so characters 2 to 7
            // ("等5个职位") turn green. Text without "等" is shown plain.
            int indexOf = posName.indexOf(orgAry[0]);
            SpannableString ss = new SpannableString(posName);

            if (indexOf != -1) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#339966"));
                ss.setSpan(fcs, indexOf, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            helper.setText(R.id.tvHotJob, ss);

            // BaseQuickAdapter's setGone makes the view visible when the flag is true, so the
            // checkbox icon appears only in manage mode.
            helper.setGone(R.id.ivChecked, isManage);

            // The row is matched by its id as text, the same key the click handler adds and
            // removes.
            if (mSelectList.contains(item.getId() + "")) {
                helper.setImageResource(R.id.ivChecked, R.mipmap.icon_cb_list_pre);
            } else {
                helper.setImageResource(R.id.ivChecked, R.mipmap.icon_cb_list_nor);
            }
        }
    };

    @Override
    public CompanyWatchMePresent newP() {
        return new CompanyWatchMePresent();
    }

    @Override
    public void bindUI(View view) {
        super.bindUI(view);

        addBackButton();
        setAppTitle("谁看过我");

        // Inflated against refreshLayout with attachToRoot false, so it gets layout params without
        // being added to that parent.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_default_no_data, refreshLayout, false);
        TextView tvTip = emptyView.findViewById(R.id.tvTip);
        tvTip.setText(String.format("未找到关注记录"));
        mAdapter.setEmptyView(emptyView);
        // Kept off until the first response, so the "no records" tip does not show while the first
        // load is running.
        mAdapter.isUseEmpty(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);

        // Starts as "删除" (delete) and switches to "取消" (cancel) while manage mode is on.
        button = topBar.addRightTextButton("删除", R.id.topbarRight);
        button.setOnClickListener(v -> {
            if (isManage) {
                isManage = false;
                btnDelete.setVisibility(View.GONE);
                button.setText("删除");
            } else {
                isManage = true;
                btnDelete.setVisibility(View.VISIBLE);
                button.setText("取消");
                // Only entering manage mode clears the selection. Leaving it keeps the old ids
                // until the next entry.
                mSelectList.clear();
            }

            // A full refresh is needed because every row's checkbox visibility depends on
            // isManage.
            mAdapter.notifyDataSetChanged();
        });

        // Shown only by getWatchMeListSuccess, and only when it receives at least one row.
        button.setVisibility(View.GONE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The request goes out first; getWatchMeListSuccess hides the loading indicator when the
        // result arrives.
        getP().getWatchMeList();
        showLoading();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh keeps manage mode and the selection. getWatchMeListSuccess resets them
                // only when the new list is empty.
                getP().getWatchMeList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ComWatchMeListEntity item = mAdapter.getItem(position);
                if (item == null) return;

                // In manage mode a tap toggles the row's id in mSelectList and rebinds only that
                // row. Otherwise it opens company details using the row's comId, not its id.
                if (isManage) {
                    int id = item.getId();
                    if (mSelectList.contains(id + "")) {
                        mSelectList.remove(id + "");
                    } else {
                        mSelectList.add(id + "");
                    }

                    mAdapter.notifyItemChanged(position);
                } else {
                    Router.newIntent(context).to(CompanyDetailsActivity.class)
                            .putInt("ComId", item.getComId())
                            .launch();
                }
            }
        });
    }

    @Override
    protected boolean showMessage() {
        return false;
    }

    @OnClick(R.id.btnDelete)
    public void onDelete() {
        // Passes the current selection list itself, which is empty if no row was ticked since
        // manage mode was entered.
        getP().deleteWatchMeList(mSelectList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_watch_me;
    }

    /**
     * The empty view is enabled from now on, and delete is offered only when there are rows.
     * Manage mode ends when no rows remain; otherwise it and the selection are left as they were.
     */
    public void getWatchMeListSuccess(List<ComWatchMeListEntity> list) {
        hideLoading();
        mAdapter.isUseEmpty(true);
        // Example: a response with 3 rows shows the toggle, and an empty response hides it and
        // also leaves manage mode.
        button.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        if (list.isEmpty()) {
            isManage = false;
            btnDelete.setVisibility(View.GONE);
            button.setText("删除");
        }
        refreshLayout.setRefreshing(false);
        // BaseQuickAdapter replaces its rows with this list. With the empty view now enabled, an
        // empty list shows the tip.
        mAdapter.setNewData(list);
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);

        // Enabled here too, so a failed first load still shows the tip instead of a blank list.
        mAdapter.isUseEmpty(true);
        refreshLayout.setRefreshing(false);
        // BaseQuickAdapter turns null into an empty list, so the rows are cleared and the tip
        // shows.
        mAdapter.setNewData(null);

        // After an error there is nothing to manage, so the toggle and the delete button are reset
        // and hidden, as for an empty result.
        isManage = false;
        btnDelete.setVisibility(View.GONE);
        button.setText("删除");
        button.setVisibility(View.GONE);
    }
}
