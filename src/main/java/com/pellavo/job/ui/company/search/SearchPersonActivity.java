/*
 * Runs the company-side person search screen: the user types a keyword or taps a stored one, and
 * the screen opens SearchPersonListActivity with it under the "key" extra. A typed keyword is
 * first saved through HistoryHelper. The screen then reloads mStringList from
 * HistoryHelper.getSearchPerson() and notifies historyAdapter so the tag cloud redraws. initData
 * builds the adapter over mStringList, and every later refresh changes that same list in place
 * instead of replacing it.
 */
package com.pellavo.job.ui.company.search;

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
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.HistoryHelper;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.UiHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonActivity extends BaseCompanyActivity {

    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;

    @BindView(R.id.btnSearch)
    TextView btnSearch;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;

    @BindView(R.id.tagHistory)
    TagFlowLayout tagHistory;

    /**
     * The adapter keeps this reference, so refreshes clear and refill the list instead of
     * assigning a new one.
     */
    private List<String> mStringList = new ArrayList<>();
    private TagAdapter<String> historyAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the refresh until initData has built the adapter. After that, each
        // return to this screen reloads history, so keywords saved through HistoryHelper elsewhere
        // show up here.
        if (null != historyAdapter) {
            mStringList.clear();
            mStringList.addAll(HistoryHelper.getSearchPerson());

            if (mStringList.size() > 0) {
                rlHistory.setVisibility(View.VISIBLE);
            } else {
                rlHistory.setVisibility(View.GONE);
            }

            historyAdapter.notifyDataChanged();
        }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        // Pushes the top bar down by the status bar height so it does not sit under the status
        // bar. The cast assumes the parent gives it margin layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutTop.getLayoutParams();
        lp.setMargins(0, QfDeviceUtils.getStatusBarHeightNew(context), 0, 0);
        layoutTop.setLayoutParams(lp);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = UiHelper.getTextString(etSearch);
                    // An empty keyword shows a toast and still returns true, so the action is
                    // consumed and nothing is saved or launched.
                    if (TextUtils.isEmpty(key)) {
                        showToast("请先输入搜索关键词");
                        return true;
                    }
                    // The keyword is saved before the reload below, so the reload already includes
                    // it.
                    HistoryHelper.saveSearchPerson(key);
                    Router.newIntent(context).to(SearchPersonListActivity.class)
                            .putString("key", key)
                            .launch();

                    mStringList.clear();
                    mStringList.addAll(HistoryHelper.getSearchPerson());

                    if (mStringList.size() > 0) {
                        rlHistory.setVisibility(View.VISIBLE);
                    } else {
                        rlHistory.setVisibility(View.GONE);
                    }

                    // historyAdapter is created in initData, so this listener assumes initData ran
                    // before any search action.
                    historyAdapter.notifyDataChanged();

                    return true;
                } else {
                    return false;
                }
            }
        });

        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The clicked view is the wrapper the flow layout puts around the TextView from
                // getView, so its first child holds the keyword text.
                ViewGroup pp = (ViewGroup) view;

                TextView tvKey = (TextView) pp.getChildAt(0);

                // Searching from a history tag does not call saveSearchPerson, so the stored list
                // is left as it is.
                Router.newIntent(context).to(SearchPersonListActivity.class)
                        .putString("key", tvKey.getText().toString())
                        .launch();

                return true;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mStringList.clear();
        mStringList.addAll(HistoryHelper.getSearchPerson());

        if (mStringList.size() > 0) {
            rlHistory.setVisibility(View.VISIBLE);
        } else {
            rlHistory.setVisibility(View.GONE);
        }

        // Each tag inflates item_tag_history as a TextView showing one keyword. The cast fails if
        // that layout's root is not a TextView.
        historyAdapter = new TagAdapter<String>(mStringList) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_history, parent, false);
                tv.setText(item);
                return tv;
            }
        };

        tagHistory.setAdapter(historyAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_search_person;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.imv_back, R.id.btnSearch, R.id.ivClear})
    public void onAppClick(View v) {
        // Follows the same steps as the keyboard search action: validate, save, open the results
        // screen, then reload the tags.
        if (v.getId() == R.id.btnSearch) {
            String key = UiHelper.getTextString(etSearch);
            if (TextUtils.isEmpty(key)) {
                showToast("请先输入搜索关键词");
                return;
            }

            HistoryHelper.saveSearchPerson(key);

            Router.newIntent(context)
                    .to(SearchPersonListActivity.class)
                    .putString("key", key)
                    .launch();

            mStringList.clear();
            mStringList.addAll(HistoryHelper.getSearchPerson());

            if (mStringList.size() > 0) {
                rlHistory.setVisibility(View.VISIBLE);
            } else {
                rlHistory.setVisibility(View.GONE);
            }

            historyAdapter.notifyDataChanged();
        } else if (v.getId() == R.id.ivClear) {
            // Clears storage and the local list together, so the tags and storage stay in step
            // without a reload.
            HistoryHelper.clearSearchPerson();
            mStringList.clear();
            rlHistory.setVisibility(View.GONE);
            historyAdapter.notifyDataChanged();
        } else if (v.getId() == R.id.imv_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply reloads history; any other result leaves the tags unchanged.
        if (resultCode == RESULT_OK) {
            mStringList.clear();
            mStringList.addAll(HistoryHelper.getSearchPerson());

            if (mStringList.size() > 0) {
                rlHistory.setVisibility(View.VISIBLE);
            } else {
                rlHistory.setVisibility(View.GONE);
            }

            historyAdapter.notifyDataChanged();
        }
    }
}
