/*
 * Shows a searchable, filterable, paged list of job positions, with request state held in three
 * fields: the page number, a map of named filters and an extra query suffix. Every search, filter
 * change, refresh, login event and scroll to the end builds a query string from that state and
 * asks the presenter for a page. The presenter calls back getPositionListSuccess or showError, and
 * each replaces the list on page 1 or appends to it. Filters are chosen in separate filter screens
 * started for a result. onActivityResult copies each answer into the query state, the filter label
 * and its tag, then reloads page 1.
 */
package com.pellavo.job.ui.person.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HotposKeyEntity;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.present.person.search.SearchPositionListPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.filter.FilterAddressActivity;
import com.pellavo.job.ui.person.filter.FilterMoreActivity;
import com.pellavo.job.ui.person.filter.FilterTypePos1Activity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.pellavo.job.util.HistoryHelper;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchPositionListActivity extends BasePersonActivity<SearchPositionListPresent> {
    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvFilterAddress)
    TextView tvFilterAddress;
    @BindView(R.id.tvFilterType)
    TextView tvFilterType;
    @BindView(R.id.tvFilterMore)
    TextView tvFilterMore;
    @BindView(R.id.layoutFront)
    NestedScrollView layoutFront;
    @BindView(R.id.layoutData)
    LinearLayout layoutData;
    @BindView(R.id.tagHot)
    TagFlowLayout tagHot;


    /**
     * Page to request next: reset to 1 whenever the query changes and incremented by load-more.
     * getPositionListSuccess and showError read it to choose between replacing and appending, so
     * it must be set before the request is made.
     */
    private int page = 1;
    /**
     * Named filters (key, area, postype) that toQueryString turns into '&name=value' pairs;
     * putting a name again overwrites its earlier value.
     */
    private ArrayMap<String, String> query = new ArrayMap<>();
    /**
     * Ready-made suffix from the more-filter screen or the launching intent, appended unchanged
     * after the map pairs; an empty string means no extra filters.
     */
    private String queryMore = "";
    /**
     * Binds each result row; a row of type 2 is the placeholder that getPositionListSuccess
     * inserts, and it shows the login prompt instead of position details.
     */
    private BaseQuickAdapter<PositionListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<PositionListEntity, BaseViewHolder>(R.layout.item_position) {
        @Override
        protected void convert(BaseViewHolder helper, PositionListEntity entity) {

            // Rows are recycled, so each branch sets the visibility of both layouts explicitly;
            // the early return skips the position fields, which the prompt does not need.
            if (entity.getType() == 2) {
                helper.setGone(R.id.layoutNoLogin, true);
                helper.setGone(R.id.layoutPosition, false);
                helper.addOnClickListener(R.id.btnLogin);
                return;
            }

            helper.setGone(R.id.layoutNoLogin, false);
            helper.setGone(R.id.layoutPosition, true);
            // posTop 1 picks one badge and any other non-zero value the other; 0 hides the badge
            // altogether.
            helper.setImageResource(R.id.tvPositionState, entity.getPosTop() == 1 ? R.mipmap.icon_state_rz : R.mipmap.icon_state_jp);
            helper.setGone(R.id.tvPositionState, entity.getPosTop() != 0);
            helper.setText(R.id.tvTitle, entity.getPosName());
            helper.setText(R.id.tvDetails, entity.getArea());
            helper.setText(R.id.tvDetails1, entity.getWorkAge());
            helper.setText(R.id.tvDetails2, entity.getDegree());
            helper.setText(R.id.tvName, entity.getComName());
            helper.setText(R.id.tvMonthlySalary, entity.getPay());
            helper.setText(R.id.tvTime, entity.getUpdateTime());

            // Example: linkMan A with comPosName B shows 'A - B'; without a comPosName only A is
            // shown.
            if (TextUtils.isEmpty(entity.getComPosName())) {
                helper.setText(R.id.tvHr, entity.getLinkMan());
            } else {
                helper.setText(R.id.tvHr, entity.getLinkMan() + " - " + entity.getComPosName());
            }

            // The logo is loaded only when one is set and it is not the fixed default-logo
            // address; otherwise the image view is hidden rather than showing the default picture.
            if (!TextUtils.isEmpty(entity.getLogo()) && !"https://img.pellavo.com/ComLogo/default.gif".equals(entity.getLogo())) {
                helper.setGone(R.id.ivHead, true);
                ILFactory.getLoader().loadNet(helper.getView(R.id.ivHead), entity.getLogo(), null);
            } else {
                helper.setGone(R.id.ivHead, false);
            }
        }
    };

    @Override
    public SearchPositionListPresent newP() {
        return new SearchPositionListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_position;
    }

    @Override
    protected boolean showMessage() {
        return false;
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        // Pads the top bar by the status bar height so its content sits below the status bar.
        layoutTop.setPadding(0, QMUIDisplayHelper.getStatusBarHeight(context), 0, 0);
        layoutFront.setVisibility(View.GONE);
        layoutData.setVisibility(View.VISIBLE);

        // typeKeys becomes the more-filter label's tag, which onAppClick passes to the more-filter
        // screen as its 'typeKeys' extra; queryMore is the matching query suffix.
        String typeKeys = "";
        if (getIntent() != null) {
            String moreType = getIntent().getStringExtra("moreType");
            // moreType '1' or '2' presets a suffix and its key list; any other value, including a
            // missing extra, leaves both empty.
            if ("1".equals(moreType)) {//实习
                queryMore = "&property=&shixi=1&paymin=&paymax=&workage=&degree=";
                typeKeys = "3,0,0,0,";
            } else if ("2".equals(moreType)) {
                queryMore = "&property=2&shixi=&paymin=&paymax=&workage=&degree=";
                typeKeys = "2,0,0,0,";
            } else {
                typeKeys = "";
            }

            // The more-filter label is drawn in the highlight style when a suffix is preset and in
            // the neutral style otherwise.
            if (TextUtils.isEmpty(queryMore)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilterMore.setCompoundDrawables(drawable, null, null, null);
                tvFilterMore.setTextColor(Color.parseColor("#333333"));
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilterMore.setCompoundDrawables(drawable, null, null, null);
                tvFilterMore.setTextColor(Color.parseColor("#FF6600"));
            }
            tvFilterMore.setTag(typeKeys);

            // A non-empty posType extra presets the postype filter to a fixed value, marks the
            // type label as active and stores that value as the label's tag for the type screen.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("posType"))) {
                String postype = "31";
                if (TextUtils.isEmpty(postype)) {
                    tvFilterType.setTextColor(Color.parseColor("#333333"));
                    tvFilterType.setText("职位类别");
                    tvFilterType.setTag("");
                } else {
                    tvFilterType.setTextColor(Color.parseColor("#FF6600"));
                    tvFilterType.setText("普工/技工");
                    tvFilterType.setTag(postype);
                }
                query.put("postype", postype);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);

        // After a login, page 1 is reloaded so the login placeholder row disappears, because that
        // row is inserted only for logged-out users; the list also scrolls back to the top.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent o) {
                page = 1;
                getP().getPositionList(page, toQueryString());
                // The scroll is posted so it runs after the current event has been handled rather
                // than inside it.
                recyclerView.post(() -> recyclerView.smoothScrollToPosition(0));
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action starts a new search from page 1 with the field text
                // as key, saves the text in search history and hides the keyboard. Returning true
                // consumes the action, and other actions return false so their default handling
                // applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    query.put("key", UiHelper.getTextString(etSearch));
                    getP().getPositionList(page, toQueryString());
                    recyclerView.post(() -> recyclerView.smoothScrollToPosition(0));

                    HistoryHelper.saveSearchPosition(UiHelper.getTextString(etSearch));
                    QMUIKeyboardHelper.hideKeyboard(etSearch);
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field (length 0) reloads page 1 with an empty key, so positions
                // matching only the other filters are listed again; typing text does not search by
                // itself.
                if (s.length() == 0) {
                    page = 1;
                    query.put("key", "");
                    getP().getPositionList(page, toQueryString());
                    recyclerView.post(() -> recyclerView.smoothScrollToPosition(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refreshLayout.setOnRefreshListener(() -> onRefresh());
        // Load-more advances the page before requesting it, so getPositionListSuccess sees a page
        // above 1 and appends. Example: with pages 1 and 2 shown, the next scroll to the end
        // requests page 3.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getP().getPositionList(page, toQueryString());
        }, recyclerView);
        // getItem returns null for an out-of-range position, and the click is ignored then;
        // otherwise the position id is passed to the details screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PositionListEntity entity = mAdapter.getItem(position);
            if (entity == null) {
                return;
            }
            Router.newIntent(context)
                    .to(PositionDetailsActivity.class)
                    .putInt("PosId", entity.getPosId())
                    .launch();
        });
        // convert registers only the placeholder row's login button as a child click, so it is the
        // only id handled here.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btnLogin:
                        Router.newIntent(context).to(LoginCodeActivity.class).launch();
                        break;
                }
            }
        });
        // Each tag view wraps the TextView built in hotposkeySuccess, whose tag holds the keyword
        // value, and a missing child or tag ignores the click. Otherwise that value becomes the
        // search text and page 1 is requested. Returning true consumes the click.
        tagHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                View itemView = ((ViewGroup) view).getChildAt(0);
                if (itemView == null || itemView.getTag() == null) {
                    return true;
                }
                String url = itemView.getTag().toString();

                etSearch.setText(url);
                page = 1;
                query.put("key", UiHelper.getTextString(etSearch));
                getP().getPositionList(page, toQueryString());
                return true;
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The keyword from the launching screen is put in the field and read back from it, so the
        // key filter matches what the field shows; then the first page is requested.
        String key = getIntent().getStringExtra("key");

        etSearch.setText(key);
        page = 1;
        query.put("key", UiHelper.getTextString(etSearch));
        getP().getPositionList(page, toQueryString());
    }

    @OnClick({R.id.btnSearch, R.id.tvFilterAddress, R.id.tvFilterType, R.id.tvFilterMore})
    public void onAppClick(View view) {
        // The search button closes this screen. Each filter label starts its filter screen for a
        // result, passing the label's tag as the current selection. Each uses a distinct request
        // code (101 address, 102 type, 103 more) that onActivityResult uses to tell the answers
        // apart.
        switch (view.getId()) {
            case R.id.btnSearch:
                finish();
                break;
            case R.id.tvFilterAddress:
                Router.newIntent(context)
                        .to(FilterAddressActivity.class)
                        .putString("addressId", tvFilterAddress.getTag().toString())
                        .requestCode(101)
                        .launch();
                break;
            case R.id.tvFilterType:
                // An empty type tag means no type is chosen, so the type screen starts without a
                // preset; otherwise both the shown name and its value are passed.
                if (TextUtils.isEmpty(tvFilterType.getTag().toString())) {
                    Router.newIntent(context)
                            .to(FilterTypePos1Activity.class)
                            .requestCode(102)
                            .launch();
                } else {
                    Router.newIntent(context)
                            .to(FilterTypePos1Activity.class)
                            .putString("TypePost", tvFilterType.getText().toString())
                            .putString("TypePostValue", tvFilterType.getTag().toString())
                            .requestCode(102)
                            .launch();
                }
                break;
            case R.id.tvFilterMore:
                Router.newIntent(context)
                        .to(FilterMoreActivity.class)
                        .putString("typeKeys", tvFilterMore.getTag().toString())
                        .requestCode(103)
                        .launch();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for RESULT_OK with data, so a cancelled filter screen leaves
        // the query unchanged.
        if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            String posAddress = data.getStringExtra("addressName");
            String addressId = data.getStringExtra("addressId");

            // An empty address id resets the label to its default text and neutral colour; the id,
            // even if empty, still replaces the area filter and the tag.
            if (TextUtils.isEmpty(addressId)) {
                tvFilterAddress.setText("工作地点");
                tvFilterAddress.setTextColor(Color.parseColor("#333333"));
            } else {
                tvFilterAddress.setText(posAddress);
                tvFilterAddress.setTextColor(Color.parseColor("#FF6600"));
            }
            tvFilterAddress.setTag(addressId);
            query.put("area", addressId);
            // The spinner is shown by hand because onRefresh is called directly and not by a
            // swipe; getPositionListSuccess or showError hides it again.
            refreshLayout.setRefreshing(true);
            onRefresh();
            recyclerView.post(() -> recyclerView.smoothScrollToPosition(0));
        } else if (resultCode == RESULT_OK && requestCode == 102 && data != null) {
            String posName = data.getStringExtra("posName");
            String postype = data.getStringExtra("postype");

            // As with the address, an empty postype resets the label and clears the tag that
            // onAppClick checks before opening the type screen.
            if (TextUtils.isEmpty(postype)) {
                tvFilterType.setTextColor(Color.parseColor("#333333"));
                tvFilterType.setText("职位类别");
                tvFilterType.setTag("");
            } else {
                tvFilterType.setTextColor(Color.parseColor("#FF6600"));
                tvFilterType.setText(posName);
                tvFilterType.setTag(postype);
            }
            query.put("postype", postype);
            refreshLayout.setRefreshing(true);
            onRefresh();
            recyclerView.post(() -> recyclerView.smoothScrollToPosition(0));
        } else if (resultCode == RESULT_OK && requestCode == 103 && data != null) {
            // The more-filter screen returns a key list for its own state and a query suffix that
            // replaces queryMore as a whole. The label is neutral when the suffix is empty or the
            // key list is '0,0,0,0,', and highlighted otherwise.
            String typeKeys = data.getStringExtra("key");
            queryMore = data.getStringExtra("value");

            if (TextUtils.isEmpty(queryMore) || "0,0,0,0,".equals(typeKeys)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilterMore.setCompoundDrawables(drawable, null, null, null);
                tvFilterMore.setTextColor(Color.parseColor("#333333"));
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilterMore.setCompoundDrawables(drawable, null, null, null);
                tvFilterMore.setTextColor(Color.parseColor("#FF6600"));
            }
            tvFilterMore.setTag(typeKeys);
            refreshLayout.setRefreshing(true);
            onRefresh();
            recyclerView.post(() -> recyclerView.smoothScrollToPosition(0));
        }
    }

    /**
     * Restarts paging at page 1 with the current query; swipe-to-refresh and every filter change
     * use it.
     */
    private void onRefresh() {
        page = 1;
        getP().getPositionList(page, toQueryString());
    }

    /**
     * Page 1 replaces the list and stops the spinner, while later pages are appended and end
     * loading once a page comes back empty. For a logged-out user with more than two results, a
     * type-2 placeholder is inserted at index 2 of the received list. Example: 10 results become
     * 11 rows, the third being the login prompt; with 2 or fewer results no prompt is added, and
     * later pages never get one.
     */
    public void getPositionListSuccess(List<PositionListEntity> list) {
        if (page == 1) {
            if (!UserHelper.isLogin()&&list.size()>2) {
                list.add(2,new PositionListEntity(2));
            }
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

    /**
     * Fills the hot-keyword tags: each shows the entry's display name and carries its url value as
     * the view tag, which the tag click listener reads back as the search keyword.
     */
    public void hotposkeySuccess(List<HotposKeyEntity> list) {
        tagHot.setAdapter(new TagAdapter<HotposKeyEntity>(list) {
            @Override
            public View getView(FlowLayout parent, int position, HotposKeyEntity object) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_hot, parent, false);
                textView.setText(object.getShowName());
                textView.setTag(object.getUrl());
                return textView;
            }
        });
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Appends '&name=value' for each map entry in the map's iteration order, then queryMore.
     * Example: key 'java' and area '12' with queryMore '&shixi=1' give
     * '&key=java&area=12&shixi=1', with the pair order following the map.
     */
    private String toQueryString() {
        StringBuilder sb = new StringBuilder();
        for (String key : query.keySet()) {
            sb.append("&");
            sb.append(key);
            sb.append("=");
            sb.append(query.get(key));
        }
        String typeKeys = sb.toString();
        return typeKeys + queryMore;
    }
}
