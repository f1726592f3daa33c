/*
 * Builds the position search screen: a text box, a hot keyword tag cloud, a saved history tag
 * cloud and a short list of newly added companies. initData asks the presenter for hot keywords
 * and new companies, and hotposkeySuccess and getNewCompanySuccess display those lists. initData
 * also fills the history tags from HistoryHelper. The typed, hot-tag and history-tag searches all
 * go through doSearch, which may save the keyword and then opens SearchFilterPositionActivity with
 * it. mStringList is the live backing list of historyAdapter, so each refresh clears and refills
 * it in place and then notifies the adapter.
 */
package com.pellavo.job.ui.person.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyListEntity;
import com.pellavo.job.entity.HotposKeyEntity;
import com.pellavo.job.present.person.search.SearchPositionPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.position.CompanyDetailsActivity;
import com.pellavo.job.ui.person.position.PersonCompanyLibActivity;
import com.pellavo.job.util.HistoryHelper;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.UiHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索职位
 */

public class SearchPositionActivity extends BasePersonActivity<SearchPositionPresent> {

    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rv_new_company)
    RecyclerView rvNewCompany;
    @BindView(R.id.tagHot)
    TagFlowLayout tagHot;
    @BindView(R.id.tagHistory)
    TagFlowLayout tagHistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    /**
     * Backing list shared with historyAdapter. It is changed in place and never replaced, so the
     * adapter always sees the current history.
     */
    private List<String> mStringList = new ArrayList<>();
    private TagAdapter<String> historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_position;
    }

    @Override
    public SearchPositionPresent newP() {
        return new SearchPositionPresent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter stays null until initData builds it. Once set, the history is reloaded, so
        // keywords saved by doSearch appear on return, and the section is hidden when empty.
        if (historyAdapter != null) {
            mStringList.clear();
            mStringList.addAll(HistoryHelper.getSearchPosition());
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
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        // The top margin is the value from getStatusBarHeightNew plus 10dp in pixels. For example,
        // 48 plus 20 at density 2 gives 68.
        topParams.setMargins(0, (int) (QfDeviceUtils.getStatusBarHeightNew(context) + Kits.Dimens.dpToPx(context, 10)), 0, 0);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Returning true consumes it, even for
                // an empty keyword where only a toast is shown; other actions return false for
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = UiHelper.getTextString(etSearch);
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请先输入搜索关键词");
                        return true;
                    }
                    doSearch(keyword, true);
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

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //热门职位点击监听
        tagHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ViewGroup parentView = (ViewGroup) view;
                // The searched keyword is child 0's tag, which hotposkeySuccess sets to the
                // entry's getUrl value rather than its shown name. A child without a tag is
                // ignored, but the click still counts as handled.
                View v = parentView.getChildAt(0);
                if (v != null && v.getTag() != null) {
                    String keyword = v.getTag().toString();
                    doSearch(keyword, true);
                }
                return true;
            }
        });
        //历史记录点击监听
        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ViewGroup parentView = (ViewGroup) view;
                TextView textView = (TextView) parentView.getChildAt(0);
                String keyword = textView.getText().toString();
                // Passes false, so reusing a history entry does not save it again.
                doSearch(keyword, false);
                return true;
            }
        });
        //新增点击
        mNewCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyListEntity entity = mNewCompanyAdapter.getItem(position);
                if (entity != null) {
                    Router.newIntent(context)
                            .to(CompanyDetailsActivity.class)
                            .putInt("ComId", entity.getComId())
                            .launch();
                }
            }
        });
    }

    /**
     * The typed and hot-tag paths pass true to record the keyword in history first, and the
     * history-tag path passes false. Only keyword is put in the intent.
     */
    private void doSearch(String keyword, boolean history) {
        if (history) {
            HistoryHelper.saveSearchPosition(keyword);
        }
        Router.newIntent(context).to(SearchFilterPositionActivity.class).putString("keyword", keyword).launch();
    }

    @OnClick({R.id.btnSearch,
            R.id.ivClear,
            R.id.tv_more_company,
            R.id.imv_back})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.btnSearch:
                // Same empty check as the keyboard search action, so both entry points reject an
                // empty keyword with a toast.
                String keyword = UiHelper.getTextString(etSearch);
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请先输入搜索关键词");
                    return;
                }
                doSearch(keyword, true);
                break;
            case R.id.ivClear:
                // Clears the stored history and the shared list together so the tag cloud matches
                // storage, then hides the section.
                HistoryHelper.clearSearchPosition();
                mStringList.clear();
                rlHistory.setVisibility(View.GONE);
                historyAdapter.notifyDataChanged();
                break;
            case R.id.tv_more_company:
                Router.newIntent(context).to(PersonCompanyLibActivity.class).launch();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requests hot keywords and new companies from the presenter. hotposkeySuccess and
        // getNewCompanySuccess are the methods here that display those two lists.
        getP().hotposkey();
        getP().getCompanyNewList();
        mStringList.clear();
        mStringList.addAll(HistoryHelper.getSearchPosition());
        if (mStringList.size() > 0) {
            rlHistory.setVisibility(View.VISIBLE);
        } else {
            rlHistory.setVisibility(View.GONE);
        }
        // Each history string becomes an item_tag_history TextView. The tagHistory click handler
        // reads that TextView's text back as the keyword.
        historyAdapter = new TagAdapter<String>(mStringList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_tag_history, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tagHistory.setAdapter(historyAdapter);

        rvNewCompany.setLayoutManager(new LinearLayoutManager(context));
        rvNewCompany.setAdapter(mNewCompanyAdapter);
    }

    /**
     * 热词
     */
    public void hotposkeySuccess(List<HotposKeyEntity> list) {
        // A fresh adapter is set on each call, replacing any earlier hot list. Each tag shows
        // getShowName and carries getUrl as its view tag for the click handler.
        tagHot.setAdapter(new TagAdapter<HotposKeyEntity>(list) {
            @Override
            public View getView(FlowLayout parent, int position, HotposKeyEntity s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_tag_hot, parent, false);
                tv.setText(s.getShowName());
                tv.setTag(s.getUrl());
                return tv;
            }
        });
    }

    /**
     * 最新入驻第一页
     */
    public void getNewCompanySuccess(List<CompanyListEntity> list) {
        // Shows at most ten companies. For example, 25 results show the first ten through subList,
        // a view backed by the incoming list, while 7 results show all seven.
        if (list.size() > 10) {
            mNewCompanyAdapter.setNewData(list.subList(0, 10));
        } else {
            mNewCompanyAdapter.setNewData(list);
        }
    }

    /**
     * 最新入驻适配器
     */
    private BaseQuickAdapter<CompanyListEntity, BaseViewHolder> mNewCompanyAdapter = new BaseQuickAdapter<CompanyListEntity,
            BaseViewHolder>(R.layout.item_layout_search_new_company) {

        @Override
        protected void convert(BaseViewHolder helper, CompanyListEntity item) {
            helper.setText(R.id.tv_com_name, item.getComName());
            // The position line is filled only when count > 0 and cleared otherwise. With one position it shows just its
            // name; with more, the name followed by the count.
            if (item.getPosList() != null && item.getPosList().getCount() > 0) {
                int count = item.getPosList().getCount();
                if (count == 1) {
                    helper.setText(R.id.tv_com_position, item.getPosList().getPosName());
                } else {
                    helper.setText(R.id.tv_com_position, item.getPosList().getPosName() +
                            "\u7b49" + count + "\u4e2a\u5c97\u4f4d");
                }
            } else {
                helper.setText(R.id.tv_com_position, "");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the history the same way onResume does. Other result codes leave
        // the tags unchanged.
        if (resultCode == RESULT_OK) {
            mStringList.clear();
            mStringList.addAll(HistoryHelper.getSearchPosition());
            if (mStringList.size() > 0) {
                rlHistory.setVisibility(View.VISIBLE);
            } else {
                rlHistory.setVisibility(View.GONE);
            }
            historyAdapter.notifyDataChanged();
        }
    }
}
