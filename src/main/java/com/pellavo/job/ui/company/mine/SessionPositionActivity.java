/*
 * Shows the company's positions as a paged list so the user can pick one to send into a chat.
 * initData reads the chat partner's details from the Intent and asks the presenter for page 1.
 * Swipe refresh resets to page 1, and the adapter's load-more advances the page.
 * getPositionListSuccess and showError both decide what to do from the shared page field. Tapping
 * a row builds a PositionAttachment from that entity, opens ImMessageActivity with it and finishes
 * this screen, sometimes asking first whether to rejoin chat.
 */
package com.pellavo.job.ui.company.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.AppContext;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyPositionListEntity;
import com.pellavo.job.nim.PositionAttachment;
import com.pellavo.job.present.company.mine.SessionPositionPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.im.ImMessageActivity;
import com.pellavo.job.util.LoginHelper;

import java.util.List;

public class SessionPositionActivity extends BasePersonActivity<SessionPositionPresent> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set before each presenter request, so the success and error callbacks compare it to 1 to
     * choose between replacing the list and appending to it.
     */
    private int page = 1;
    /**
     * Each row shows name, pay, the update time, and area, work age and degree joined with " / ",
     * for example "A / B / C".
     */
    private BaseQuickAdapter<CompanyPositionListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyPositionListEntity, BaseViewHolder>(R.layout.item_company_post1) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyPositionListEntity item) {
            helper.setText(R.id.tvPositionName, item.getName());
            helper.setText(R.id.tvPositionSalary, item.getPay());
            helper.setText(R.id.tvPositionDetails, item.getArea() + " / " + item.getWorkAge() + " / " + item.getDegree());
            helper.setText(R.id.tvPositionUpdateTime, item.getUpdateTime());
        }
    };

    /**
     * Chat partner details copied from the Intent in initData; userId stays -1 when the "userId"
     * extra is absent.
     */
    private int userId;
    private String username;
    private String faceUrl;
    private String comName;

    @Override
    public SessionPositionPresent newP() {
        return new SessionPositionPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("选择职位");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            userId = getIntent().getIntExtra("userId", -1);
            username = getIntent().getStringExtra("username");
            faceUrl = getIntent().getStringExtra("faceUrl");
            comName = getIntent().getStringExtra("comName");
        }

        // Loads only while the adapter holds no rows, so data already shown is not reloaded.
        if (mAdapter.getData().isEmpty()) {
            page = 1;
            getP().getPositionList(page);
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getP().getPositionList(page);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, e.g. with pages 1 and 2 shown the next
                // scroll to the end asks for page 3.
                page++;
                getP().getPositionList(page);
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CompanyPositionListEntity entity = mAdapter.getItem(i);
                if (entity == null) {
                    return;
                }
                // The attachment joins area, work age and degree with " | " rather than the " / "
                // used in the list row.
                PositionAttachment attachment = new PositionAttachment(entity.getId(), entity.getName(), entity.getPay(),
                        entity.getArea() + " | " + entity.getWorkAge() + " | " + entity.getDegree(), comName, true);
                // When the version is "com" and the im_offline flag is true, the user must confirm
                // first; confirming clears the flag and logs in to IM before opening the chat,
                // while the cancel listener does nothing and leaves the list open.
                if ("com".equals(UserHelper.getVersion()) && SharedPref.getInstance(AppContext.getAppContext()).getBoolean("im_offline", false)) {
                    showTwoButtonDialog("是否加入聊天", "加入", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPref.getInstance(AppContext.getAppContext()).putBoolean("im_offline", false);

                            LoginHelper.loginIm();
                            // userId is passed as a string in both of the two id arguments, the
                            // same as in the branch without the dialog.
                            ImMessageActivity.jump(context, entity.getId(),
                                    userId + "", userId + "", faceUrl, username,
                                    comName, attachment);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    ImMessageActivity.jump(context, entity.getId(),
                            userId + "", userId + "", faceUrl, username,
                            comName, attachment);
                    finish();
                }
            }
        });
    }

    /**
     * Page 1 replaces the data and stops the refresh spinner; on later pages a null or empty
     * result ends load-more, and otherwise the rows are appended and loadMoreComplete lets the
     * next scroll trigger another page.
     */
    public void getPositionListSuccess(List<CompanyPositionListEntity> list) {
        if (page == 1) {
            mAdapter.setNewData(list);
            refreshLayout.setRefreshing(false);
        } else if (list == null || list.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        // A failed first page only stops the spinner; a failed later page ends load-more so the
        // adapter asks for no further pages.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_session_position;
    }

    @Override
    protected boolean showMessage() {
        return false;
    }
}
