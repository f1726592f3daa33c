/*
 * Lets the user pick one work-age range and one degree range as tags, then sends both back to the
 * caller. Each tag list pairs a label with a query fragment held in getSingle. initData reads the
 * earlier choice from the "typeKeys" extra as comma-separated indexes, work age first, and selects
 * those tags. The shared tag click listener keeps one selection per group. The clear button resets
 * both groups to index 0. The save button returns the chosen indexes under "key" and the joined
 * query fragments under "value".
 */
package com.pellavo.job.ui.company.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选-更多筛选
 */
public class FilterMoreActivity extends BasePersonActivity {

    @BindView(R.id.tagWorkAge)
    TagFlowLayout tagWorkAge;
    @BindView(R.id.tagDegree)
    TagFlowLayout tagDegree;

    /**
     * Index 0 is "全部" with an empty fragment, so choosing it adds nothing to the returned query.
     * The positions in this list are the indexes stored in "key".
     */
    private List<TypePositionEntity.TypeListBean> mWorkAgeList = new ArrayList<TypePositionEntity.TypeListBean>() {{
        add(new TypePositionEntity.TypeListBean("全部", ""));
        add(new TypePositionEntity.TypeListBean("1年以下", "&workagemin=&workagemax=1"));
        add(new TypePositionEntity.TypeListBean("1-3年", "&workagemin=1&workagemax=3"));
        add(new TypePositionEntity.TypeListBean("3-5年", "&workagemin=3&workagemax=5"));
        add(new TypePositionEntity.TypeListBean("5-8年", "&workagemin=5&workagemax=8"));
        add(new TypePositionEntity.TypeListBean("8年及以上", "&workagemin=8&workagemax="));
    }};

    /**
     * Open bounds are left empty; for example, index 2 gives "&degreemin=5&degreemax=".
     */
    private List<TypePositionEntity.TypeListBean> mDegreeList = new ArrayList<TypePositionEntity.TypeListBean>() {{
        add(new TypePositionEntity.TypeListBean("全部", ""));
        add(new TypePositionEntity.TypeListBean("大专以下", "&degreemin=&degreemax=4"));
        add(new TypePositionEntity.TypeListBean("大专及以上", "&degreemin=4&degreemax="));
        add(new TypePositionEntity.TypeListBean("本科及以上", "&degreemin=5&degreemax="));
        add(new TypePositionEntity.TypeListBean("硕士及以上", "&degreemin=7&degreemax="));
        add(new TypePositionEntity.TypeListBean("博士及以上", "&degreemin=8&degreemax="));
    }};

    private TypeTagAdapter adapterWorkAge;
    private TypeTagAdapter adapterDegree;
    /**
     * Comma-separated selection indexes, work age then degree. It is "0,0" when the caller passes
     * none.
     */
    private String typeKeys;

    private class TypeTagAdapter extends TagAdapter<TypePositionEntity.TypeListBean> {

        public TypeTagAdapter(List<TypePositionEntity.TypeListBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, TypePositionEntity.TypeListBean o) {
            // Each tag is inflated fresh from item_company_tag_select and shows only the title.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_company_tag_select, parent, false);
            tv.setText(o.getTitle());
            return tv;
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setAppTitle("更多筛选");
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        // Adds a close icon on the left that finishes without setting a result.
        topBar.addLeftImageButton(R.mipmap.icon_topbar_close, R.id.topbarLeft).setOnClickListener(v -> finish());
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        tagWorkAge.setOnTagClickListener(mOnTagClickListener);
        tagDegree.setOnTagClickListener(mOnTagClickListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        typeKeys = getIntent().getStringExtra("typeKeys");
        if (TextUtils.isEmpty(typeKeys)) {
            // The default selects "全部" in both groups.
            typeKeys = "0,0";
        }

        adapterWorkAge = new TypeTagAdapter(mWorkAgeList);
        tagWorkAge.setAdapter(adapterWorkAge);

        adapterDegree = new TypeTagAdapter(mDegreeList);
        tagDegree.setAdapter(adapterDegree);

        // split drops trailing empty strings, so a saved "2,3," yields ["2","3"]. The isEmpty
        // check also skips inner empties, as in "2,,3".
        String[] list = typeKeys.split(",");
        List<Integer> ids = new ArrayList<>();
        for (String s : list) {
            if (!TextUtils.isEmpty(s)) {
                ids.add(Integer.parseInt(s));
            }
        }

        // remove(0) removes by index and returns the value, so the first number goes to work age
        // and the second to degree. typeKeys must hold at least two numbers or remove throws
        // IndexOutOfBoundsException.
        adapterWorkAge.setSelectedList(ids.remove(0));
        adapterDegree.setSelectedList(ids.remove(0));
    }

    @OnClick({R.id.btnClear, R.id.btnSave})
    public void onAppClick(View v) {
        if (v.getId() == R.id.btnClear) {
            // The adapters exist only after initData has run; a click before that is ignored.
            if (adapterWorkAge == null || adapterDegree == null) {
                return;
            }
            adapterWorkAge.setSelectedList(0);
            adapterDegree.setSelectedList(0);
            return;
        }

        if (v.getId() == R.id.btnSave) {
            // ids gets one index plus a comma per selected tag, work age first. For example,
            // "2,3," with names "&workagemin=3&workagemax=5&degreemin=5&degreemax=". initData
            // needs two numbers to parse this format.
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (Integer one : tagWorkAge.getSelectedList()) {
                ids.append(one).append(",");
                names.append(mWorkAgeList.get(one).getSingle());
            }
            for (Integer one : tagDegree.getSelectedList()) {
                ids.append(one).append(",");
                names.append(mDegreeList.get(one).getSingle());
            }
            // The "key" string has the same comma format that initData parses from "typeKeys".
            Intent intent = new Intent();
            intent.putExtra("key", ids.toString());
            intent.putExtra("value", names.toString());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_filter_more;
    }

    private TagFlowLayout.OnTagClickListener mOnTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Only tag views inside a TagFlowLayout are handled; anything else falls through to
            // false.
            if (view instanceof TagView && parent instanceof TagFlowLayout) {
                TagView tagView = (TagView) view;
                // Tapping an unchecked tag makes that position the group's only selection, so each
                // group holds one choice. Tapping the checked tag returns false without changing
                // the selection here.
                if (!tagView.isChecked()) {
                    TagFlowLayout flowLayout = (TagFlowLayout) parent;
                    TagAdapter adapter = flowLayout.getAdapter();
                    adapter.setSelectedList(position);
                    return true;
                }
            }
            return false;
        }
    };
}
