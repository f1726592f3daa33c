/*
 * Lists the company's collected resumes with pull-to-refresh and paged loading. The page field is
 * shared state: refresh resets it to 1, load-more increments it, and both ask the presenter for
 * that page. getCollectResumeListSuccess and showError then read the same field to decide whether
 * to replace or append data and which spinner to stop. Tapping an item opens its resume details by
 * resumeId.
 */
package com.pellavo.job.ui.company.mine;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyResumeListEntity;
import com.pellavo.job.present.company.mine.CollectResumePresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;

import java.util.List;

public class CollectResumeActivity extends BaseCompanyActivity<CollectResumePresent> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Current page number, starting at 1; both result callbacks read it to tell a first-page load
     * from a load-more.
     */
    private int page = 1;

    private BaseQuickAdapter<CompanyResumeListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyResumeListEntity, BaseViewHolder>(R.layout.item_company_person) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyResumeListEntity item) {
            // Fills one row from the entity's logo, name, personal details and work list.
            ILFactory.getLoader().loadCircle(item.getLogo(), (ImageView) helper.getView(R.id.ivHead), null);

            helper.setText(R.id.tvName, item.getName());
            // setGone with false hides the last-login line in every row of this list.
            helper.setGone(R.id.tvLastLoginTime,false);
            // Values F, 30, 5 and X for sex, age, work age and area give "F | 30 | 5 | 现居X".
            helper.setText(R.id.tvDetails, item.getSex() + " | " + item.getAge() + " | " + item.getWorkAge() + " | 现居" + item.getArea());
            StringBuilder builder = new StringBuilder();
            // Each work entry is followed by a newline, so ["A","B"] gives "A\nB\n" and an empty
            // list gives "".
            for (String work : item.getWorks()) {
                builder.append(work).append("\n");
            }
            String wordsString = builder.toString();
            // An empty work string hides the work hint, so no label shows without entries.
            if (TextUtils.isEmpty(wordsString)) {
                helper.setGone(R.id.tvWorkHint, false);
            } else {
                helper.setGone(R.id.tvWorkHint, true);
            }
            helper.setText(R.id.tvWork,wordsString);
        }
    };

    @Override
    protected boolean showMessage() {
        return false;
    }

    @Override
    public CollectResumePresent newP() {
        return new CollectResumePresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("收藏简历");
        // The empty view is inflated into refreshLayout and shown by the adapter while it holds no
        // items.
        mAdapter.setEmptyView(R.layout.layout_company_default_no_data,refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down restarts from page 1, so the reply replaces the list rather than
                // being appended.
                page = 1;
                getP().getCollectResumeList(page);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, so the reply for, say, page 2 reaches the
                // append branch of getCollectResumeListSuccess.
                page++;
                getP().getCollectResumeList(page);
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a stale position; such taps are ignored.
                CompanyResumeListEntity item = mAdapter.getItem(position);
                if (item==null){
                    return;
                }
                Router.newIntent(context)
                        .to(ResumeDetailsActivity.class)
                        .putInt("resumeId",item.getResumeId())
                        .launch();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads the first page, since page starts at 1.
        getP().getCollectResumeList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    public void getCollectResumeListSuccess(List<CompanyResumeListEntity> resumeListEntities) {
        // Page 1, from the first load or a refresh, replaces the data and stops the refresh
        // spinner.
        if (page == 1) {
            mAdapter.setNewData(resumeListEntities);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(resumeListEntities);
            // An empty later page ends paging: loadMoreEnd stops further load-more requests, while
            // a non-empty page allows the next one. If page 3 returns nothing, the list stays at
            // two pages and no page 4 is asked for.
            if (resumeListEntities.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        // A failed first page only stops the spinner; a failed later page ends load-more, so it is
        // not retried by scrolling.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
