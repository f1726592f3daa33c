/*
 * Shows a paged list of the company's downloaded resumes. The page counter is shared by
 * pull-to-refresh, load-more and the result callbacks. Page 1 replaces the list and stops the
 * refresh spinner, and later pages are appended. The first request goes out from initData, and
 * each later one comes from a refresh or load-more event. Tapping an entry opens
 * ResumeDetailsActivity with that resume's id.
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
import com.pellavo.job.present.company.mine.DownloadResumePresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;

import java.util.List;

/**
 * 下载简历
 */
public class DownloadResumeActivity extends BaseCompanyActivity<DownloadResumePresent> {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public DownloadResumePresent newP() {
        return new DownloadResumePresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("已下载简历");
        // The empty-data layout is shown inside refreshLayout whenever the adapter holds no items.
        mAdapter.setEmptyView(R.layout.layout_company_default_no_data, refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected boolean showMessage() {
        return false;
    }

    /**
     * Page numbers start at 1. The callbacks treat page 1 as a fresh load and any other value as
     * an append.
     */
    private int page = 1;

    @Override
    public void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes the result replace the whole list.
                page = 1;
                getP().getMyResumeList(page);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves forward before the request, so the callback sees the page it
                // asked for. For example, after page 1 the first load-more asks for page 2 and
                // appends it.
                page++;
                getP().getMyResumeList(page);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, which the guard skips.
                CompanyResumeListEntity item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                Router.newIntent(context)
                        .to(ResumeDetailsActivity.class)
                        .putInt("resumeId", item.getResumeId())
                        .launch();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getP().getMyResumeList(page);
    }

    public void getMyResumeListSuccess(List<CompanyResumeListEntity> list) {
        // For page 1 the list is replaced and the spinner stops. For a later page the items are
        // appended. An empty page calls loadMoreEnd, which stops further load-more calls, and a
        // non-empty page calls loadMoreComplete so the next page can load.
        if (page == 1) {
            mAdapter.setNewData(list);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(list);
            if (list.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        // A failed first page only stops the spinner. A failed later page ends load-more so the
        // footer stops asking.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * A field initializer, so the adapter exists before bindUI attaches it to the RecyclerView.
     */
    private BaseQuickAdapter<CompanyResumeListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyResumeListEntity, BaseViewHolder>(R.layout.item_company_person) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyResumeListEntity item) {
            ILFactory.getLoader().loadCircle(item.getLogo(), (ImageView) helper.getView(R.id.ivHead), null);
            helper.setText(R.id.tvName, item.getName());
            // With false, setGone hides the view, so the last-login line never shows in this list.
            helper.setGone(R.id.tvLastLoginTime, false);
            // Sex, age and work age are joined with " | ", and the area is prefixed with "现居".
            helper.setText(R.id.tvDetails, item.getSex() + " | " + item.getAge() + " | " + item.getWorkAge() + " | 现居" + item.getArea());
            StringBuilder builder = new StringBuilder();
            // Each work entry is followed by a newline, so a non-empty list keeps a trailing
            // newline and an empty list gives "".
            for (String s : item.getWorks()) {
                builder.append(s).append("\n");
            }
            String work = builder.toString();
            // The work hint is visible only when there is at least one work entry.
            if (TextUtils.isEmpty(work)) {
                helper.setGone(R.id.tvWorkHint, false);
            } else {
                helper.setGone(R.id.tvWorkHint, true);
            }
            helper.setText(R.id.tvWork, work);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

}
