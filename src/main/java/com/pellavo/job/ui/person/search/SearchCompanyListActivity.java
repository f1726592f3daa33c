/*
 * Shows paged company search results for a keyword and opens a company's details when its row is
 * tapped. initData puts the "key" extra in the box and asks the presenter for page 1, and later
 * searches, pull-to-refresh, clearing the box and load-more all call getCompanyList with the
 * shared page and key fields. The presenter answers through getCompanyListSuccess or showError,
 * which read page to choose between replacing the list on page 1 and appending with load-more
 * status. The layout is the one used by the search screen, with layoutFront hidden and layoutData
 * shown.
 */
package com.pellavo.job.ui.person.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyListEntity;
import com.pellavo.job.present.person.search.SearchCompanyListPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.position.CompanyDetailsActivity;
import com.pellavo.job.util.HistoryHelper;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.List;

public class SearchCompanyListActivity extends BasePersonActivity<SearchCompanyListPresent> {

    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Each new search, refresh or reset sets this back to 1, and load-more adds one.
     */
    private int page = 1;
    /**
     * Refresh and load-more reuse this stored key, so they repeat the last search instead of
     * reading whatever is now in the box.
     */
    private String key = "";
    @BindView(R.id.layoutFront)
    NestedScrollView layoutFront;
    @BindView(R.id.layoutData)
    RelativeLayout layoutData;

    @Override
    public int getLayoutId() {
        // Shares its layout with SearchCompanyActivity; bindUI switches which part of it is
        // visible.
        return R.layout.activity_search_company;
    }

    @Override
    public SearchCompanyListPresent newP() {
        return new SearchCompanyListPresent();
    }

    private BaseQuickAdapter<CompanyListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyListEntity, BaseViewHolder>(R.layout.item_company_lib) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyListEntity item) {
            ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.ivCompanyHead), item.getLogo(), null);
            helper.setText(R.id.tvCompanyName, item.getComName());
            helper.setText(R.id.tvCompanyAddress, item.getArea());
            // Each company is expected to carry a position summary; with a count of 5 the line
            // after the hot job reads " 等5个职位".
            helper.setText(R.id.tvHotJob, item.getPosList().getPosName());
            helper.setText(R.id.tvHotJobCount, " 等" + item.getPosList().getCount() + "个职位");
            helper.setText(R.id.tagType1, item.getComProperty());
            helper.setText(R.id.tagType2, item.getComSize());
            helper.setText(R.id.tagType3, item.getTrade());
            // Each tag is shown only when its text is non-empty and removed from the layout
            // otherwise.
            helper.setGone(R.id.tagType1, !TextUtils.isEmpty(item.getComProperty()));
            helper.setGone(R.id.tagType2, !TextUtils.isEmpty(item.getComSize()));
            helper.setGone(R.id.tagType3, !TextUtils.isEmpty(item.getTrade()));
        }
    };

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutTop.getLayoutParams();
        // Same status bar offset as the search screen, so the top bar sits below the status bar.
        marginLayoutParams.setMargins(0, QfDeviceUtils.getStatusBarHeightNew(context), 0, 0);
        layoutTop.setLayoutParams(marginLayoutParams);
        layoutFront.setVisibility(View.GONE);
        layoutData.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // page and key are overwritten before the empty check, so after an empty
                    // submit a refresh or load-more uses the empty key.
                    page = 1;
                    key = UiHelper.getTextString(etSearch);
                    if (TextUtils.isEmpty(key)) {
                        showToast("请先输入搜索关键词");
                        return true;
                    }
                    HistoryHelper.saveSearchCompany(key);
                    getP().getCompanyList(page, key);
                    // Hides the keyboard once the request is sent, so the results are not covered.
                    QMUIKeyboardHelper.hideKeyboard(etSearch);
                    return true;
                }
                return false;
            }
        });
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An emptied box reloads page 1 with an empty key right away, without pressing
                // search.
                if (charSequence.length() == 0) {
                    page = 1;
                    key = "";
                    getP().getCompanyList(page, key);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getP().getCompanyList(page, key);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // From page 1 the next load asks for page 2, and getCompanyListSuccess then appends
            // instead of replacing.
            page = page + 1;
            getP().getCompanyList(page, key);
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CompanyListEntity item = mAdapter.getItem(position);
            // A position with no item is ignored rather than opening details.
            if (item == null) return;
            Router.newIntent(context).to(CompanyDetailsActivity.class).putInt("ComId", item.getComId()).launch();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        etSearch.setText(getIntent().getStringExtra("key"));
        // The passed keyword is searched without an empty check and is not saved to history again
        // here.
        page = 1;
        key = UiHelper.getTextString(etSearch);
        getP().getCompanyList(page, key);
    }

    @OnClick(R.id.btnSearch)
    public void onAppClick() {
        page = 1;
        key = UiHelper.getTextString(etSearch);
        if (TextUtils.isEmpty(key)) {
            showToast("请先输入搜索关键词");
            return;
        }
        HistoryHelper.saveSearchCompany(key);
        getP().getCompanyList(page, key);
    }

    public void getCompanyListSuccess(List<CompanyListEntity> companyListEntityList) {
        // Page 1 replaces all rows and stops the refresh spinner; a later page is appended, and an
        // empty page ends load-more while a non-empty one lets it trigger again.
        if (page == 1) {
            mAdapter.setNewData(companyListEntityList);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(companyListEntityList);
            if (companyListEntityList.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(NetError error) {
        // An error on page 1 empties the list; on a later page it ends load-more, and page keeps
        // its incremented value.
        if (page == 1) {
            mAdapter.setNewData(null);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
