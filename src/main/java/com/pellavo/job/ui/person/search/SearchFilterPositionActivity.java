/*
 * Hosts a position search results list. It reads up to five string extras from the launching
 * intent, builds a SearchPositionFragment from them and loads it into fl_container.
 */
package com.pellavo.job.ui.person.search;

import android.view.View;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.main.SearchPositionFragment;

/**
 * 查询之后还是职位列表页
 */

public class SearchFilterPositionActivity extends BasePersonActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_filter_position;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // A missing key falls back to an empty string. A launch from SearchPositionActivity's
        // doSearch sets only keyword, so the other four arrive empty.
        loadRootFragment(R.id.fl_container, SearchPositionFragment.newInstance(getIntent().getExtras().getString("keyword", ""),
                getIntent().getExtras().getString("posType", ""),
                getIntent().getExtras().getString("posName", ""),
                getIntent().getExtras().getString("moreKey", ""),
                getIntent().getExtras().getString("moreValue", "")));
    }

    @Override
    public Object newP() {
        return null;
    }
}
