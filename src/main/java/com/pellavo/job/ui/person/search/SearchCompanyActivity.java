/*
 * Shows a company search box above a tag list of earlier search keywords. A non-empty keyword
 * entered through the keyboard's search action or the search button is stored with HistoryHelper
 * and opens SearchCompanyListActivity with it under "key", and tapping a history tag opens the
 * same screen with that tag's text. mStringList backs historyAdapter; every refresh clears it,
 * refills it from HistoryHelper.getSearchCompany and notifies the adapter, and rlSearch is visible
 * only while the list holds entries. initData builds the adapter, which the click and key handlers
 * then use.
 */
package com.pellavo.job.ui.person.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.present.person.search.SearchCompanyPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.HistoryHelper;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.UiHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchCompanyActivity extends BasePersonActivity<SearchCompanyPresent> {

    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tagHistory)
    TagFlowLayout tagHistory;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Refreshes edit this same list in place, because it is the instance handed to historyAdapter
     * in initData.
     */
    private List<String> mStringList = new ArrayList<>();
    private TagAdapter<String> historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_company;
    }

    @Override
    public SearchCompanyPresent newP() {
        return new SearchCompanyPresent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is created in initData, so until it exists there is nothing to refresh and
        // the reload is skipped.
        if (historyAdapter != null) {
            mStringList.clear();
            List<String> strings = HistoryHelper.getSearchCompany();
            mStringList.addAll(strings);
            historyAdapter.notifyDataChanged();
        }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Pushes the top bar down by the status bar height, so a 24 px status bar gives a 24 px
        // top margin; the cast assumes the bar sits in a parent that uses margin layout params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutTop.getLayoutParams();
        marginLayoutParams.setMargins(0, QfDeviceUtils.getStatusBarHeightNew(context), 0, 0);
        layoutTop.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String key = UiHelper.getTextString(etSearch);
                    if (TextUtils.isEmpty(key)) {
                        showToast("请先输入搜索关键词");
                        // An empty keyword is consumed with a toast, so nothing is saved and no
                        // screen opens.
                        return true;
                    }
                    // The keyword is saved before the history is read back, so the new entry is
                    // already in the reloaded tags.
                    HistoryHelper.saveSearchCompany(key);
                    Router.newIntent(context).to(SearchCompanyListActivity.class).putString("key", key).launch();
                    mStringList.clear();
                    List<String> strings = HistoryHelper.getSearchCompany();
                    mStringList.addAll(strings);
                    historyAdapter.notifyDataChanged();
                    // The history block shows only while entries remain, for example three stored
                    // keywords show it and none hides it.
                    if (mStringList.size() > 0) {
                        rlSearch.setVisibility(View.VISIBLE);
                    } else {
                        rlSearch.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag view is treated as a container whose first child is the TextView holding
                // the keyword, and that text is reused as the search key.
                ViewGroup parentGroup = (ViewGroup) view;
                TextView textView = (TextView) parentGroup.getChildAt(0);
                String key = textView.getText().toString();
                // A tapped history keyword is searched again without being saved a second time.
                Router.newIntent(context).to(SearchCompanyListActivity.class).putString("key", key).launch();
                return true;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mStringList.clear();
        List<String> strings = HistoryHelper.getSearchCompany();
        mStringList.addAll(strings);
        if (mStringList.size() > 0) {
            rlSearch.setVisibility(View.VISIBLE);
        } else {
            rlSearch.setVisibility(View.GONE);
        }
        // Each keyword is inflated from item_tag_history as its own tag view.
        historyAdapter = new TagAdapter<String>(mStringList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_history, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tagHistory.setAdapter(historyAdapter);
    }

    @OnClick({R.id.imv_back, R.id.btnSearch, R.id.ivClear})
    public void onAppClick(View view) {
        // One handler serves the back icon, the search button and the clear icon, chosen by the id
        // of the tapped view.
        if (view.getId() == R.id.imv_back) {
            finish();
        } else if (view.getId() == R.id.btnSearch) {
            String key = UiHelper.getTextString(etSearch);
            if (TextUtils.isEmpty(key)) {
                showToast("请先输入搜索关键词");
                return;
            }
            HistoryHelper.saveSearchCompany(key);
            Router.newIntent(context).to(SearchCompanyListActivity.class).putString("key", key).launch();
            mStringList.clear();
            List<String> strings = HistoryHelper.getSearchCompany();
            mStringList.addAll(strings);
            historyAdapter.notifyDataChanged();
            if (mStringList.size() > 0) {
                rlSearch.setVisibility(View.VISIBLE);
            } else {
                rlSearch.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.ivClear) {
            // Stored history is cleared first, then the list, so the emptied list always hides
            // rlSearch.
            HistoryHelper.clearSearchCompany();
            mStringList.clear();
            historyAdapter.notifyDataChanged();
            if (mStringList.size() > 0) {
                rlSearch.setVisibility(View.VISIBLE);
            } else {
                rlSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; any other result code leaves the shown history as it
        // was.
        if (resultCode == RESULT_OK) {
            mStringList.clear();
            List<String> strings = HistoryHelper.getSearchCompany();
            mStringList.addAll(strings);
            historyAdapter.notifyDataChanged();
            if (mStringList.size() > 0) {
                rlSearch.setVisibility(View.VISIBLE);
            } else {
                rlSearch.setVisibility(View.GONE);
            }
        }
    }
}
