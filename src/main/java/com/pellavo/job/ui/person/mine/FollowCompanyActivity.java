/*
 * Shows the companies the user follows in a pull-to-refresh list and lets the user remove several
 * of them at once. The presenter loads the list in initData and on every pull, then calls back
 * getCollectComListSuccess or showError, and both reset the list and the manage state. A top-bar
 * button switches manage mode on and off. In manage mode a tap toggles the row's id in mSelectList
 * and the rows show check icons; otherwise a tap opens that company's details. The delete button
 * passes mSelectList to the presenter.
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
import com.pellavo.job.entity.CollectComListEntity;
import com.pellavo.job.present.person.mine.FollowCompanyPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.position.CompanyDetailsActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class FollowCompanyActivity extends BasePersonActivity<FollowCompanyPresent> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnDelete)
    QMUIRoundButton btnDelete;
    /**
     * True while manage mode is on. It sets whether the check icon shows and what a row tap does.
     */
    private boolean isManage = false;
    /**
     * The top-bar toggle, created in initTopBar. It stays hidden until a non-empty list arrives.
     */
    private Button button;
    /**
     * Selected follow-record ids, kept as decimal strings, so id 42 is stored as "42". The
     * contains and remove calls therefore compare strings by value.
     */
    private List<String> mSelectList = new ArrayList<>();

    private BaseQuickAdapter<CollectComListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CollectComListEntity, BaseViewHolder>(R.layout.item_follow_company) {
        @Override
        protected void convert(BaseViewHolder helper, CollectComListEntity item) {
            ILFactory.getLoader()
                    .loadCorner(item.getLogo(),
                            (ImageView) helper.getView(R.id.ivCompanyHead),
                            QMUIDisplayHelper.dp2px(mContext, 8),
                            null);

            helper.setText(R.id.tvCompanyName, item.getComName());
            helper.setText(R.id.tvCompanyAddress, item.getArea());
            String posName = item.getPosName();
            // Colors the text from the first "等" to the end. For "A等B", indexOf gives 1 and the
            // span covers offsets 1 to 3; with no such character the text stays plain.
            int meansIndex = posName.indexOf("等");
            SpannableString ss = new SpannableString(posName);
            if (meansIndex != -1) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#339966"));
                ss.setSpan(fcs, meansIndex, posName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tvHotJob, ss);
            // The check icon is visible only in manage mode and is gone otherwise.
            helper.setGone(R.id.ivChecked, isManage);
            // Builds the same string form used when the id was added, so the lookup matches.
            if (mSelectList.contains(item.getId() + "")) {
                helper.setImageResource(R.id.ivChecked, R.mipmap.icon_cb_list_pre);
            } else {
                helper.setImageResource(R.id.ivChecked, R.mipmap.icon_cb_list_nor);
            }
        }
    };

    @Override
    public FollowCompanyPresent newP() {
        return new FollowCompanyPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("关注的公司");

        // Passing refreshLayout as parent with attach false gives the empty view proper layout
        // params without adding it to the layout; the adapter shows it when the data is empty.
        View emptyView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.layout_default_no_data, refreshLayout, false);

        TextView tvTip = emptyView.findViewById(R.id.tvTip);
        tvTip.setText("未找到关注记录");

        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        // Created hidden (see the end of this method); getCollectComListSuccess shows it once
        // there is data.
        button = topBar.addRightTextButton("删除", R.id.topbarRight);
        button.setOnClickListener(v -> {

            // Leaving manage mode keeps mSelectList as it is, but entering manage mode clears it,
            // so each session starts with no selection.
            if (isManage) {
                isManage = false;
                btnDelete.setVisibility(View.GONE);
                button.setText("删除");
            } else {
                isManage = true;
                btnDelete.setVisibility(View.VISIBLE);
                button.setText("取消");
                mSelectList.clear();
            }
            // Redraws every row so all check icons appear or disappear together.
            mAdapter.notifyDataSetChanged();
        });
        button.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list. The spinner is stopped in
                // getCollectComListSuccess or showError.
                getP().getCollectComList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectComListEntity data = mAdapter.getItem(position);
                // Skips the tap when the adapter has no item for that position.
                if (data == null) {
                    return;
                }

                if (isManage) {
                    int id = data.getId();
                    if (mSelectList.contains(id + "")) {
                        mSelectList.remove(id + "");
                    } else {
                        mSelectList.add(id + "");
                    }
                    // Only the tapped row needs to redraw its check icon.
                    mAdapter.notifyItemChanged(position);
                } else {
                    // Opens the details with the company's own id (getComId), not the
                    // follow-record id that selection uses.
                    Router.newIntent(context)
                            .to(CompanyDetailsActivity.class)
                            .putInt("ComId", data.getComId())
                            .launch();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getP().getCollectComList();
    }

    @OnClick(R.id.btnDelete)
    public void onDelete() {
        // Sends the current selection as it is; the delete button is visible only in manage mode.
        getP().cancelCollectComBatch(mSelectList);
    }


    public void getCollectComListSuccess(List<CollectComListEntity> dataList) {
        // An empty list leaves nothing to manage, so the toggle is hidden and manage mode is
        // turned off.
        button.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        if (dataList.isEmpty()) {
            isManage = false;
            btnDelete.setVisibility(View.GONE);
            button.setText("删除");
        }
        refreshLayout.setRefreshing(false);
        // Replaces all rows; an empty list shows the empty view set up in bindUI.
        mAdapter.setNewData(dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_batch;
    }

    @Override
    protected boolean showMessage() {
        return false;
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);

        refreshLayout.setRefreshing(false);
        // Null clears the rows, so the empty view shows after a failed load.
        mAdapter.setNewData(null);

        // Resets manage mode and hides both the delete and toggle buttons, as for an empty list.
        isManage = false;
        btnDelete.setVisibility(View.GONE);
        button.setText("删除");
        button.setVisibility(View.GONE);
    }
}
