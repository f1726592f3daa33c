/*
 * Shows results for a person search by hosting a CompanyPersonFragment in layoutData and passing
 * it the keyword. bindUI creates the fragment, then initData hands it the "key" extra from the
 * launching intent, so bindUI must run first. Later searches from the keyboard or the button save
 * the keyword through HistoryHelper. They then call setSearchKey on the same fragment instead of
 * opening a new screen.
 */
package com.pellavo.job.ui.company.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.ui.company.main.CompanyPersonFragment;
import com.pellavo.job.util.HistoryHelper;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class SearchPersonListActivity extends BaseCompanyActivity {

    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;

    @BindView(R.id.btnSearch)
    TextView btnSearch;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.layoutFront)
    NestedScrollView layoutFront;

    @BindView(R.id.layoutData)
    FrameLayout layoutData;

    private CompanyPersonFragment mFragment;
    /**
     * Holds the last keyword read from the input. Each search attempt overwrites it, including
     * empty ones that are then rejected.
     */
    private String key = "";


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutTop.getLayoutParams();
        lp.setMargins(0, QfDeviceUtils.getStatusBarHeightNew(context), 0, 0);
        layoutTop.setLayoutParams(lp);

        // The layout is shared with the search screen; hiding layoutFront and showing layoutData
        // switches it to the results area.
        layoutFront.setVisibility(View.GONE);
        layoutData.setVisibility(View.VISIBLE);

        mFragment = CompanyPersonFragment.newInstance(true);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that transaction not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutData, mFragment).commitAllowingStateLoss();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // key is set before the empty check, so an empty entry replaces the stored
                    // value even though the fragment keeps its last search.
                    key = UiHelper.getTextString(etSearch);
                    if (key.isEmpty()) {
                        showToast("请先输入搜索关键词");
                        return true;
                    }
                    HistoryHelper.saveSearchPerson(key);
                    mFragment.setSearchKey(key);

                    // Only the keyboard path hides the keyboard; the button path leaves it open.
                    QMUIKeyboardHelper.hideKeyboard(etSearch);

                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Without a "key" extra this is null, and the null is passed on to the fragment.
        key = getIntent().getStringExtra("key");
        etSearch.setText(key);

        mFragment.setSearchKey(key);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_search_person;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.imv_back, R.id.btnSearch})
    public void onAppClick(View v) {
        if (v.getId() == R.id.btnSearch) {
            key = UiHelper.getTextString(etSearch);
            if (key.isEmpty()) {
                showToast("请先输入搜索关键词");
                return;
            }
            HistoryHelper.saveSearchPerson(key);
            mFragment.setSearchKey(key);
        } else if (v.getId() == R.id.imv_back) {
            finish();
        }
    }
}
