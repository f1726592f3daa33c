/*
 * Lets the user filter companies by area, property, size and trade, each shown as a single-choice
 * tag group. initData reads the previous choice from the typeKeys extra, then asks the presenter
 * for the category lists. getTypePositionSuccess fills the groups and restores that choice. Save
 * returns the chosen indices as a key string plus the chosen value of each group, so the caller
 * can pass the key back next time to reopen the screen in the same state.
 */
package com.pellavo.job.ui.person.filter;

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
import com.pellavo.job.present.person.filter.FilterCompanyPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

public class FilterCompanyActivity extends BasePersonActivity<FilterCompanyPresent> {

    @BindView(R.id.tagAddress)
    TagFlowLayout tagAddress;
    @BindView(R.id.tagProperty)
    TagFlowLayout tagProperty;
    @BindView(R.id.tagSize)
    TagFlowLayout tagSize;
    @BindView(R.id.tagTrade)
    TagFlowLayout tagTrade;

    /**
     * Comma-separated selected index per group in the order area, property, size, trade, for
     * example "0,2,1,3".
     */
    private String typeKeys;
    /**
     * Null until the category lists arrive; the save handler reads values out of its lists.
     */
    private TypePositionEntity mTypePosEntity;
    private TypeTagAdapter adapterAddress;
    private TypeTagAdapter adapterProperty;
    private TypeTagAdapter adapterSize;
    private TypeTagAdapter adapterTrade;

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter_company;
    }

    @Override
    public FilterCompanyPresent newP() {
        return new FilterCompanyPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setAppTitle("筛选公司");
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        topBar.addLeftImageButton(R.mipmap.icon_topbar_close, R.id.topbarLeft)
                .setOnClickListener(v -> finish());
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        tagAddress.setOnTagClickListener(mOnTagClickListener);
        tagProperty.setOnTagClickListener(mOnTagClickListener);
        tagSize.setOnTagClickListener(mOnTagClickListener);
        tagTrade.setOnTagClickListener(mOnTagClickListener);
    }

    /**
     * Shared by all four groups: tapping an unchecked tag makes it the group's only selection
     * through the adapter and consumes the click.
     */
    private TagFlowLayout.OnTagClickListener mOnTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            if (view instanceof TagView && parent instanceof TagFlowLayout) {
                TagView tag = (TagView) view;
                TagFlowLayout flowLayout = (TagFlowLayout) parent;

                if (!tag.isChecked()) {
                    flowLayout.getAdapter().setSelectedList(position);
                    return true;
                }
                return false;
            }
            return false;
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        typeKeys = getIntent().getStringExtra("typeKeys");
        // With no key passed, every group starts on index 0, the entry getTypePositionSuccess
        // inserts first.
        if (TextUtils.isEmpty(typeKeys)) {
            typeKeys = "0,0,0,0";
        }

        getP().getTypePosition();
    }

    @OnClick({R.id.btnClear, R.id.btnSave})
    public void onAppClick(View view) {
        if (view.getId() == R.id.btnClear) {
            // All four adapters are created together in getTypePositionSuccess with adapterTrade
            // last, so a non-null adapterTrade means the others exist too.
            if (adapterTrade == null) {
                return;
            }
            // Index 0 is the inserted entry with an empty value in each group.
            adapterAddress.setSelectedList(0);
            adapterProperty.setSelectedList(0);
            adapterSize.setSelectedList(0);
            adapterTrade.setSelectedList(0);
        } else if (view.getId() == R.id.btnSave) {
            StringBuilder stringBuilder = new StringBuilder();
            String address = "";
            // Each group holds one selection here, so each loop appends one index and a comma and
            // keeps that tag's value. A group with nothing selected adds no index and leaves its
            // value empty. Selecting 0, 2, 1, 3 gives the key "0,2,1,3,".
            for (Integer index : tagAddress.getSelectedList()) {
                stringBuilder.append(index);
                stringBuilder.append(",");
                address = mTypePosEntity.getAreaList().get(index).getSingle();
            }
            String property = "";
            for (Integer index : tagProperty.getSelectedList()) {
                stringBuilder.append(index);
                stringBuilder.append(",");
                property = mTypePosEntity.getComPropertyList().get(index).getSingle();
            }
            String size = "";
            for (Integer index : tagSize.getSelectedList()) {
                stringBuilder.append(index);
                stringBuilder.append(",");
                size = mTypePosEntity.getComSizeList().get(index).getSingle();
            }
            String trade = "";
            for (Integer index : tagTrade.getSelectedList()) {
                stringBuilder.append(index);
                stringBuilder.append(",");
                trade = mTypePosEntity.getTradeList().get(index).getSingle();
            }

            Intent intent = new Intent();
            // The trailing comma is harmless on return, since split drops trailing empty parts and
            // empty parts are skipped when parsing.
            intent.putExtra("key", stringBuilder.toString());
            intent.putExtra("area", address);
            intent.putExtra("property", property);
            intent.putExtra("size", size);
            intent.putExtra("trade", trade);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void getTypePositionSuccess(TypePositionEntity entity) {
        mTypePosEntity = entity;
        // Prepends an entry with an empty value to each list, so server items shift up by one and
        // saved indices count that entry.
        mTypePosEntity.getAreaList().add(0, new TypePositionEntity.TypeListBean("全部", ""));
        adapterAddress = new TypeTagAdapter(mTypePosEntity.getAreaList());
        tagAddress.setAdapter(adapterAddress);
        mTypePosEntity.getComPropertyList().add(0, new TypePositionEntity.TypeListBean("全部", ""));
        adapterProperty = new TypeTagAdapter(mTypePosEntity.getComPropertyList());
        tagProperty.setAdapter(adapterProperty);
        mTypePosEntity.getComSizeList().add(0, new TypePositionEntity.TypeListBean("全部", ""));
        adapterSize = new TypeTagAdapter(mTypePosEntity.getComSizeList());
        tagSize.setAdapter(adapterSize);
        mTypePosEntity.getTradeList().add(0, new TypePositionEntity.TypeListBean("全部", ""));
        adapterTrade = new TypeTagAdapter(mTypePosEntity.getTradeList());
        tagTrade.setAdapter(adapterTrade);

        // Turns the key back into indices; for "0,2,1,3," the list is [0, 2, 1, 3], and each
        // remove(0) hands the next one to the next group in the same order save wrote them. The
        // key needs at least four numbers, or remove throws.
        String[] keys = typeKeys.split(",");
        List<Integer> list = new ArrayList<>();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                list.add(Integer.parseInt(key));
            }
        }
        adapterAddress.setSelectedList(list.remove(0));
        adapterProperty.setSelectedList(list.remove(0));
        adapterSize.setSelectedList(list.remove(0));
        adapterTrade.setSelectedList(list.remove(0));
    }

    /**
     * Renders each category as a tag inflated from item_tag_select showing its title; the
     * TagFlowLayout keeps the selection state.
     */
    private class TypeTagAdapter extends TagAdapter<TypePositionEntity.TypeListBean> {

        public TypeTagAdapter(List<TypePositionEntity.TypeListBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, TypePositionEntity.TypeListBean entity) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_select, parent, false);
            tv.setText(entity.getTitle());
            return tv;
        }
    }
}
