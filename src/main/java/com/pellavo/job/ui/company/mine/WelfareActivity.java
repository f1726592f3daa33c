/*
 * Lets a company pick welfare tags from a preset list plus custom ones, then save them. initData
 * uses the type data cached in UserHelper when present and otherwise asks the presenter to fetch
 * it. initWelfare fills welfareList with the preset titles and builds the tag adapter. It then
 * preselects entries from the comma-separated welfare string of the CompanyInfo extra. onAppClick
 * adds and selects a typed tag, and Save passes welfareList with the selected indexes to
 * saveBaseInfo.
 */
package com.pellavo.job.ui.company.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.present.company.mine.WelfarePresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WelfareActivity extends BaseCompanyActivity<WelfarePresent> {
    @BindView(R.id.tagWelfare)
    TagFlowLayout tagWelfare;
    @BindView(R.id.etWelfare)
    EditText etWelfare;
    /**
     * Selection sets hold indexes into welfareList, so entries are only appended and never
     * reordered.
     */
    private TagAdapter mTagAdapter;
    private List<String> welfareList = new ArrayList<>();
    private List<String> welfareSelects;
    /**
     * Reused between calls of initWelfare, which clears it before refilling.
     */
    Set<Integer> set = new HashSet();

    @Override
    public WelfarePresent newP() {
        return new WelfarePresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("公司福利");
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        topBar.addRightTextButton("保存", R.id.topbarRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected positions are indexes into welfareList, including any custom tags
                // appended to it.
                Set<Integer> selectedList = tagWelfare.getSelectedList();
                getP().saveBaseInfo(welfareList, selectedList);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TypePositionEntity typePositionEntity = UserHelper.getTypePosition();
        if (typePositionEntity == null) {
            getP().getTypePosition();
        } else {
            initWelfare();
        }
    }

    public void initWelfare() {
        welfareList.clear();
        for (TypePositionEntity.TypeListBean bean : UserHelper.getTypePosition().getWelfareList()) {
            welfareList.add(bean.getTitle());
        }
        // The adapter is created before the CompanyInfo check, but setAdapter runs only when that
        // extra exists; without it the method returns and the tag view is left without this
        // adapter.
        mTagAdapter = new TagAdapter<String>(welfareList) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_company_welfare_tag_select, parent, false);
                tv.setText(item);
                return tv;
            }
        };
        CompanyInfoEntity companyInfoEntity = getIntent().getParcelableExtra("CompanyInfo");
        if (companyInfoEntity == null) {
            return;
        }
        String welfare = companyInfoEntity.getWelfare();
        tagWelfare.setAdapter(mTagAdapter);
        if (TextUtils.isEmpty(welfare)) {
            return;
        }
        // split does not trim, so each piece must match a title exactly. Example: with "A" at
        // index 0, "A,X" selects 0, then appends X and selects its new last index. A duplicate
        // name maps to the same index, which the set keeps once.
        welfareSelects = Arrays.asList(welfare.split(","));
        set.clear();
        for (String welfareSelect : welfareSelects) {
            int index = welfareList.indexOf(welfareSelect);
            if (index == -1) {
                welfareList.add(welfareSelect);
                set.add(welfareList.indexOf(welfareSelect));
            } else {
                if (welfareList.contains(welfareSelect)) {
                    set.add(index);
                }
            }
        }
        mTagAdapter.setSelectedList(set);
    }

    @OnClick(R.id.btnAdd)
    public void onAppClick() {
        String welfare = UiHelper.getTextString(etWelfare);
        // Empty input shows a prompt and changes nothing.
        if (TextUtils.isEmpty(welfare)) {
            showMessage("请输入自定义福利标签");
            return;
        }
        if (mTagAdapter == null) {
            return;
        }
        // The new tag is appended unless the title already exists, in which case indexOf selects
        // the existing tag instead.
        if (!welfareList.contains(welfare)) {
            welfareList.add(welfare);
        }

        // Starting from the current selection keeps earlier picks while adding the new index.
        Set<Integer> selectedList = tagWelfare.getSelectedList();
        selectedList.add(welfareList.indexOf(welfare));

        // The adapter is refreshed to include the new entry, then the selection containing its
        // index is reapplied.
        mTagAdapter.notifyDataChanged();
        mTagAdapter.setSelectedList(selectedList);
        etWelfare.setText("");
        QMUIKeyboardHelper.hideKeyboard(etWelfare);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_welfare;
    }
}
