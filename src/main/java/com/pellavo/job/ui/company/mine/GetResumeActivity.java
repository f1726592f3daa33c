/*
 * Shows the company's list of received resumes, loads it page by page through the presenter, and
 * narrows it with three drop-down filters. The initial load, pull-to-refresh, load-more and every
 * filter choice all call getSentResumeList with the shared page, type, time and from fields. The
 * presenter answers through getSentResumeListSuccess or showError, which read page to decide
 * whether to replace the list or append to it. The three top tabs share one filter grid,
 * mFilterAdapter, whose options and highlight depend on shownFilter and on the tag set on rvMenu.
 * Tapping a resume marks it read and opens ResumeDetailsActivity.
 */
package com.pellavo.job.ui.company.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.pellavo.job.entity.CompanySentResumeListEntity;
import com.pellavo.job.entity.TypeBean;
import com.pellavo.job.present.company.mine.GetResumePresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.widget.DropDownMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业端 - 我收到的简历
 */
public class GetResumeActivity extends BaseCompanyActivity<GetResumePresent> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvTop1)
    TextView tvTop1;
    @BindView(R.id.tvTop2)
    TextView tvTop2;
    @BindView(R.id.tvTop3)
    TextView tvTop3;
    @BindView(R.id.dropDownMenu)
    DropDownMenuView dropDownMenu;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;

    /**
     * Options for the first tab. Each value is passed unchanged as the type argument of
     * getSentResumeList, and an empty value restores the tab's default title.
     */
    private List<TypeBean> typeList1 = new ArrayList<TypeBean>() {
        {
            add(new TypeBean("全部", ""));
            add(new TypeBean("未查看", "-1"));
            add(new TypeBean("未分类", "0"));
            add(new TypeBean("合适", "1"));
            add(new TypeBean("待定", "2"));
            add(new TypeBean("不合适", "3"));
        }
    };

    /**
     * Options for the second tab; the chosen value is stored into time.
     */
    private List<TypeBean> typeList2 = new ArrayList<TypeBean>() {
        {
            add(new TypeBean("全部", ""));
            add(new TypeBean("7天以内", "7"));
            add(new TypeBean("15天以内", "15"));
            add(new TypeBean("30天以内", "30"));
            add(new TypeBean("30天以前", "-30"));
        }
    };

    /**
     * Options for the third tab; the chosen value is stored into from.
     */
    private List<TypeBean> typeList3 = new ArrayList<TypeBean>() {
        {
            add(new TypeBean("全部", ""));
            add(new TypeBean("个人投递", "1"));
            add(new TypeBean("客服推荐", "2"));
        }
    };

    /**
     * Page requested last. Refresh and a filter choice reset it to 1, load-more increments it, and
     * the result callbacks read it to choose between replacing and appending.
     */
    private int page = 1;

    /**
     * Current filter values, sent with every list request. They start empty, which matches the
     * first option of each list, so that option is shown as selected until another is picked.
     */
    private String type = "";
    private String time = "";
    private String from = "";

    private BaseQuickAdapter<CompanySentResumeListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanySentResumeListEntity, BaseViewHolder>(R.layout.item_company_get_resumt) {
        @Override
        protected void convert(BaseViewHolder helper, CompanySentResumeListEntity item) {
            ILFactory.getLoader().loadCircle(item.getLogo(), (ImageView) helper.getView(R.id.ivHead), null);
            helper.setText(R.id.tvName, item.getName());
            // The four values are joined with " | ", and the area gets a fixed prefix.
            helper.setText(R.id.tvDetails, String.format("%s | %s | %s | 现居%s",
                    item.getSex(), item.getAge(), item.getWorkAge(), item.getArea()));
            // Each work entry is followed by a newline, so ["A", "B"] gives "A\nB\n". An empty
            // list gives an empty string, and that hides the tvWorkHint label.
            StringBuilder stringBuilder = new StringBuilder();
            List<String> works = item.getWorks();
            for (String contents : works) {
                stringBuilder.append(contents);
                stringBuilder.append("\n");
            }
            String work = stringBuilder.toString();
            if (TextUtils.isEmpty(work)) {
                helper.setGone(R.id.tvWorkHint, false);
            } else {
                helper.setGone(R.id.tvWorkHint, true);
            }
            helper.setText(R.id.tvWork, work);
            helper.setText(R.id.tvPositionName, "应聘：" + item.getPosName());
            helper.setText(R.id.tvCreateTime, item.getCreateTime());
            TextView tvState = helper.getView(R.id.tvState);
            // The read flag sets the badge text, color and background; the click handler sets the
            // flag to true locally.
            if (item.getView()) {
                tvState.setText("已读");
                tvState.setTextColor(Color.parseColor("#666666"));
                tvState.setBackgroundResource(R.drawable.shape_f2f2f2_radius8);
            } else {
                tvState.setText("未读");
                tvState.setTextColor(Color.parseColor("#FFFFFF"));
                tvState.setBackgroundResource(R.drawable.shape_ff0000_radius8);
            }
            // A positive admin id shows the tvAdmin label. The same test decides the isAdmin extra
            // passed to the details screen.
            if (item.getAdminId() > 0) {
                helper.setGone(R.id.tvAdmin, true);
            } else {
                helper.setGone(R.id.tvAdmin, false);
            }
        }
    };

    @Override
    public GetResumePresent newP() {
        return new GetResumePresent();
    }

    @Override
    protected boolean showMessage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_get_resume;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("我收到的简历");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);

        // The filter grid shows three options per row. Its adapter is a field set up at
        // construction, so it already exists here even though it is declared further down.
        rvMenu.setLayoutManager(new GridLayoutManager(context, 3));
        rvMenu.setAdapter(mFilterAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first request uses page 1 and the empty filters.
        getP().getSentResumeList(page, type, time, from);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so the success callback replaces the list and
                // stops the spinner.
                page = 1;
                getP().getSentResumeList(page, type, time, from);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so the callback sees a page above 1 and
                // appends the result.
                page++;
                getP().getSentResumeList(page, type, time, from);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanySentResumeListEntity item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Only an unread item triggers sentResume. It is marked read and redrawn at once,
                // so a second tap skips the call. The details screen opens right away in both
                // cases, without waiting for the presenter.
                if (!item.getView()) {
                    getP().sentResume(position, item.getId());
                    item.setView(true);
                    mAdapter.notifyItemChanged(position);
                }
                // Passes the delivery id, the resume id and the position name, "1" as isAdmin when
                // adminId is positive (otherwise empty), and "1" as isActive.
                Router.newIntent(context)
                        .to(ResumeDetailsActivity.class)
                        .putInt("deliveryId", item.getId())
                        .putInt("resumeId", item.getResumeId())
                        .putString("posName", item.getPosName())
                        .putString("isAdmin", item.getAdminId() > 0 ? "1" : "")
                        .putString("isActive", "1")
                        .launch();
            }
        });
        mFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypeBean bean = mFilterAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // `shownFilter` says which tab opened the grid, and so which filter this choice
                // sets.
                if (shownFilter == 1) {
                    // For example, picking the option whose value is "1" sets type to "1" and
                    // shows that option's label in the highlight color. Picking the empty value
                    // brings back the default title and color.
                    type = bean.getValue();
                    if (TextUtils.isEmpty(bean.getValue())) {
                        tvTop1.setText("全部简历");
                        tvTop1.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tvTop1.setText(bean.getLabel());
                        tvTop1.setTextColor(Color.parseColor("#FF6600"));
                    }
                } else if (shownFilter == 2) {
                    time = bean.getValue();
                    if (TextUtils.isEmpty(bean.getValue())) {
                        tvTop2.setText("投递时间");
                        tvTop2.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tvTop2.setText(bean.getLabel());
                        tvTop2.setTextColor(Color.parseColor("#FF6600"));
                    }
                } else if (shownFilter == 3) {
                    from = bean.getValue();
                    if (TextUtils.isEmpty(bean.getValue())) {
                        tvTop3.setText("简历来源");
                        tvTop3.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tvTop3.setText(bean.getLabel());
                        tvTop3.setTextColor(Color.parseColor("#FF6600"));
                    }
                }
                // After any choice the grid closes, shownFilter is cleared, and the list reloads
                // from page 1 with all three filters. The scroll to the top is posted, so it runs
                // after this click handling has finished.
                shownFilter = 0;
                dropDownMenu.close();
                page = 1;
                getP().getSentResumeList(page, type, time, from);
                recyclerView.post(() -> recyclerView.smoothScrollToPosition(0));
            }
        });
    }

    /**
     * Which tab's options the grid shows: 0 means none, and 1 to 3 mean the tab of that number.
     * onClick sets it; a choice, or a second tap on the same tab, clears it.
     */
    private int shownFilter = 0;

    @OnClick({R.id.tvTop1, R.id.tvTop2, R.id.tvTop3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTop1:
                if (shownFilter == 1) {
                    shownFilter = 0;
                    dropDownMenu.close();
                    return;
                }
                shownFilter = 1;
                rvMenu.setTag("1");
                mFilterAdapter.setNewData(typeList1);
                if (!dropDownMenu.isOpen()) {
                    dropDownMenu.open();
                }
                break;
            case R.id.tvTop2:
                if (shownFilter == 2) {
                    shownFilter = 0;
                    dropDownMenu.close();
                    return;
                }
                shownFilter = 2;
                rvMenu.setTag("2");
                mFilterAdapter.setNewData(typeList2);
                if (!dropDownMenu.isOpen()) {
                    dropDownMenu.open();
                }
                break;
            case R.id.tvTop3:
                if (shownFilter == 3) {
                    shownFilter = 0;
                    dropDownMenu.close();
                    return;
                }
                shownFilter = 3;
                rvMenu.setTag("3");
                mFilterAdapter.setNewData(typeList3);
                if (!dropDownMenu.isOpen()) {
                    dropDownMenu.open();
                }
                break;
        }
    }

    /**
     * Renders the filter options. The option whose value equals the current filter value, for the
     * tab named by rvMenu's tag, gets the selected style; all other options get the plain style.
     * convert needs rvMenu to have a tag, and onClick sets one before any data is given.
     */
    private BaseQuickAdapter<TypeBean, BaseViewHolder> mFilterAdapter = new BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_company_resume_filter) {
        @Override
        protected void convert(BaseViewHolder helper, TypeBean item) {
            helper.setText(R.id.tvTitle, item.getLabel());
            String tag = rvMenu.getTag().toString();
            TextView title = helper.getView(R.id.tvTitle);
            if ("1".equals(tag)) {
                if (type.equals(item.getValue())) {
                    title.setTextColor(Color.parseColor("#FFFFFF"));
                    title.setBackgroundResource(R.drawable.shape_3366ff_radius40);
                } else {
                    title.setTextColor(Color.parseColor("#666666"));
                    title.setBackgroundResource(R.drawable.shape_stroke1_e4e4e4_radius14);
                }
            } else if ("2".equals(tag)) {
                if (time.equals(item.getValue())) {
                    title.setTextColor(Color.parseColor("#FFFFFF"));
                    title.setBackgroundResource(R.drawable.shape_3366ff_radius40);
                } else {
                    title.setTextColor(Color.parseColor("#666666"));
                    title.setBackgroundResource(R.drawable.shape_stroke1_e4e4e4_radius14);
                }
            } else if ("3".equals(tag)) {
                if (from.equals(item.getValue())) {
                    title.setTextColor(Color.parseColor("#FFFFFF"));
                    title.setBackgroundResource(R.drawable.shape_3366ff_radius40);
                } else {
                    title.setTextColor(Color.parseColor("#666666"));
                    title.setBackgroundResource(R.drawable.shape_stroke1_e4e4e4_radius14);
                }
            }
        }
    };

    /**
     * Page 1 replaces the whole list and stops the refresh spinner. A later page appends its items
     * and lets loading continue, while a null or empty later page ends load-more.
     */
    public void getSentResumeListSuccess(List<CompanySentResumeListEntity> list) {
        if (page == 1) {
            mAdapter.setNewData(list);
            refreshLayout.setRefreshing(false);
        } else {
            if (list == null || list.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        if (page == 1) {
            mAdapter.setNewData(null);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Marks the item at the given position read, redraws it, and opens its details with the same
     * extras as the click handler. Nothing happens if there is no item at that position.
     */
    public void sentResumeSuccess(int position) {
        CompanySentResumeListEntity item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setView(true);
        mAdapter.notifyItemChanged(position);
        Router.newIntent(context)
                .to(ResumeDetailsActivity.class)
                .putInt("deliveryId", item.getId())
                .putInt("resumeId", item.getResumeId())
                .putString("posName", item.getPosName())
                .putString("isAdmin", item.getAdminId() > 0 ? "1" : "")
                .putString("isActive", "1")
                .launch();
    }
}
