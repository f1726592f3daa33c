package com.pellavo.job.ui.company.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyResumeListEntity;
import com.pellavo.job.present.company.main.CommonPersonDisplayPresent;
import com.pellavo.job.ui.base.BaseFragment;
import com.pellavo.job.ui.company.mine.ResumeDetailsActivity;

import java.util.List;

/**
 * Paged resume list with pull-to-refresh and load-more. Each request's filter is built from query
 * plus queryMore.
 */
public class CommonPersonDisplayFragment extends BaseFragment<CommonPersonDisplayPresent> {

    /**
     * The type is stored in the arguments under "type".
     */
    public static CommonPersonDisplayFragment newInstance(int type) {
        CommonPersonDisplayFragment fragment = new CommonPersonDisplayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseQuickAdapter<CompanyResumeListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyResumeListEntity, BaseViewHolder>(R.layout.item_company_person) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyResumeListEntity item) {
            ILFactory.getLoader().loadCircle(item.getLogo(), (ImageView) helper.getView(R.id.ivHead), null);
            helper.setText(R.id.tvName, item.getName());
            // A null or empty last-login time hides the label, because recycled rows may still
            // show an older value.
            if (!TextUtils.isEmpty(item.getLastLoginTime())) {
                helper.setVisible(R.id.tvLastLoginTime, true);
                helper.setText(R.id.tvLastLoginTime, "(" + item.getLastLoginTime() + "活跃)");
            } else {
                helper.setGone(R.id.tvLastLoginTime, false);
            }
            helper.setText(R.id.tvDetails, item.getSex() + " | " + item.getAge() + " | " + item.getWorkAge() + " | 现居" + item.getArea());

            // Each work entry goes on its own line, and the text ends with a newline. An empty
            // list gives "" and hides tvWorkHint. A null list would throw here.
            StringBuilder wordBuilder = new StringBuilder();
            for (String s : item.getWorks()) {
                wordBuilder.append(s);
                wordBuilder.append("\n");
            }
            String works = wordBuilder.toString();
            if (TextUtils.isEmpty(works)) {
                helper.setGone(R.id.tvWorkHint, false);
            } else {
                helper.setGone(R.id.tvWorkHint, true);
            }
            helper.setText(R.id.tvWork, works);

            TextView tvState = helper.getView(R.id.tvState);

            // isIsNew takes precedence, so a new resume shows "新注册" even when publicStyle is 0.
            // Every branch sets the visibility because rows are recycled.
            if (item.isIsNew()) {
                tvState.setText("新注册");
                tvState.setTextColor(Color.parseColor("#FFFFFF"));
                tvState.setBackgroundResource(R.drawable.shape_3365ff_radius8);
                tvState.setVisibility(View.VISIBLE);
            } else if (item.getPublicStyle() == 0) {
                tvState.setText("隐身");
                tvState.setTextColor(Color.parseColor("#656565"));
                tvState.setBackgroundResource(R.drawable.shape_f2f2f2_radius8);
                tvState.setVisibility(View.VISIBLE);
            } else {
                tvState.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Pages are 1-based. Page 1 replaces the list; higher pages append to it.
     */
    private int page = 1;
    /**
     * These pairs are read again for every request. Callers edit them via getQuery() and then call
     * onRefresh.
     */
    private ArrayMap<String, String> query = new ArrayMap<>();
    /**
     * Appended verbatim after the query pairs.
     */
    private String queryMore = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_person_display;
    }

    @Override
    protected boolean showMessage() {
        return false;
    }

    @Override
    public CommonPersonDisplayPresent newP() {
        return new CommonPersonDisplayPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    public ArrayMap<String, String> getQuery() {
        return query;
    }

    public String getQueryMore() {
        return queryMore;
    }

    public void setQueryMore(String queryMore) {
        this.queryMore = queryMore;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getP().getResumeList(page, toQueryString());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page advances before the request is sent, and showError does not roll it back.
                page++;
                getP().getResumeList(page, toQueryString());
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyResumeListEntity item = mAdapter.getItem(position);
                if (item == null) return;
                //打开简历详情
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
        getArguments();
        // Skips reloading when the adapter already holds rows, e.g. when the view is rebuilt but
        // this fragment instance, with its mAdapter, is kept.
        if (!mAdapter.getData().isEmpty()) return;
        page = 1;
        getP().getResumeList(page, toQueryString());
    }

    public void onRefresh() {
        // Returns silently if the views are not bound yet.
        if (refreshLayout == null) return;
        page = 1;
        refreshLayout.setRefreshing(true);
        getP().getResumeList(page, toQueryString());
    }

    public void getResumeListSuccess(List<CompanyResumeListEntity> data) {
        if (page == 1) {
            mAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        // An empty page ends load-more, so no further page requests fire.
        if (data.size() == 0) mAdapter.loadMoreEnd();
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        // A failed first page only stops the spinner. A failed later page ends load-more.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }


    /**
     * Example: query {city=5, sex=1} with queryMore "&age=20" gives "&city=5&sex=1&age=20". Keys
     * follow ArrayMap's iteration order, and values are not URL-encoded.
     */
    private String toQueryString() {
        StringBuilder builder = new StringBuilder();
        for (String key : query.keySet()) {
            builder.append("&");
            builder.append(key);
            builder.append("=");
            builder.append(query.get(key));
        }
        String queryCondition = builder.toString();
        return queryCondition + queryMore;
    }
}
