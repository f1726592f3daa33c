/*
 * Lets the user narrow a job search by job nature, pay range, work experience, education and
 * benefits, each shown as a row of tags, and returns the choice to the caller. initData fills the
 * fixed job-nature options, then either reuses cached position types from UserHelper or calls the
 * presenter. getTypePositionSuccess builds one adapter per row and restores earlier picks from the
 * comma-separated "typeKeys" extra. Saving returns two extras: "key", holding the chosen indices
 * in the same row order that restoration reads, and "value", a query-string fragment built from
 * each chosen item.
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
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.entity.TypePositionEntity.TypeListBean;
import com.pellavo.job.present.person.filter.FilterMorePresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterMoreActivity extends BasePersonActivity<FilterMorePresent> {

    @BindView(R.id.tagProperty)
    TagFlowLayout tagProperty;
    @BindView(R.id.tagPay)
    TagFlowLayout tagPay;
    @BindView(R.id.tagWelfare)
    TagFlowLayout tagWelfare;
    @BindView(R.id.tagWorkAge)
    TagFlowLayout tagWorkAge;
    @BindView(R.id.tagDegree)
    TagFlowLayout tagDegree;

    /**
     * Holds the selected indices passed in by the caller, such as "1,2,0,3,4,7,": property, pay,
     * work age and degree come first, then any benefit indices; it is parsed only in
     * getTypePositionSuccess.
     */
    private String typeKeys;
    //从接口获取
    private TypePositionEntity mTypePosEntity;
    /**
     * Fixed job-nature options; a position in this list is the index stored in typeKeys.
     */
    private List<TypeListBean> propertyList = new ArrayList<>();
    /**
     * All five stay null until getTypePositionSuccess runs, which is why the clear button checks
     * them before use.
     */
    private TypeTagAdapter adapterProperty, adapterPay, adapterWelfare, adapterWorkAge, adapterDegree;

    @Override
    public FilterMorePresent newP() {
        return new FilterMorePresent();
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setAppTitle("更多筛选");
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        topBar.addLeftImageButton(R.mipmap.icon_topbar_close, R.id.topbarLeft).setOnClickListener(v -> finish());
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        //求职意向-性质、薪资
        tagProperty.setOnTagClickListener(mOnTagClickListener);
        tagPay.setOnTagClickListener(mOnTagClickListener);
        tagWorkAge.setOnTagClickListener(mOnTagClickListener);
        tagDegree.setOnTagClickListener(mOnTagClickListener);
    }

    /**
     * A tap on an unchecked tag makes it the row's only selection and consumes the tap; an already
     * checked tag, or views of unexpected types, return false and are left unhandled here.
     */
    private TagFlowLayout.OnTagClickListener mOnTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            //已选中，不做处理
            if (view instanceof TagView && parent instanceof TagFlowLayout) {
                TagView tagView = (TagView) view;
                TagFlowLayout tagFlowLayout = (TagFlowLayout) parent;
                if (!tagView.isChecked()) {
                    // Passing one position replaces the row's whole selection, so tapping index 2
                    // while index 0 is selected leaves only 2.
                    tagFlowLayout.getAdapter().setSelectedList(position);
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        typeKeys = getIntent().getStringExtra("typeKeys");
        // The default selects index 0 in each of the four single-choice rows and no benefits;
        // restoration needs at least four numbers in this string.
        if (TextUtils.isEmpty(typeKeys)) {
            typeKeys = "0,0,0,0";
        }
        //数组，上传信息用
        propertyList.add(new TypeListBean("全部", ""));
        // The index 0 "all" entry carries an empty value, so saving it sends an empty property.
        propertyList.add(new TypeListBean("全职", "1"));
        propertyList.add(new TypeListBean("兼职", "2"));
        propertyList.add(new TypeListBean("应届实习工作", "3"));
        // Until getTypePositionSuccess receives the types, the rows have no adapters.
        if (UserHelper.getTypePosition() == null) {
            getP().getTypePosition();
        } else {
            getTypePositionSuccess(UserHelper.getTypePosition());
        }
    }

    @OnClick({R.id.btnClear, R.id.btnSave})
    public void onAppClick(View v) {
        if (v.getId() == R.id.btnClear) {
            // Resets the four single-choice rows to index 0 and empties the benefits; before the
            // types load, the tap does nothing.
            if (adapterProperty != null && adapterPay != null && adapterWorkAge != null && adapterDegree != null && adapterWelfare != null) {
                adapterProperty.setSelectedList(0);
                adapterPay.setSelectedList(0);
                adapterWorkAge.setSelectedList(0);
                adapterDegree.setSelectedList(0);
                adapterWelfare.setSelectedList(new HashSet<>());
            }
        } else if (v.getId() == R.id.btnSave) {
            // Both strings follow the row order that getTypePositionSuccess reads back. For
            // example, picks 1, 2, 0, 3 with benefit 4 give "1,2,0,3,4,". The trailing comma is
            // harmless because split drops trailing empty strings.
            StringBuilder sbTypeKey = new StringBuilder();
            StringBuilder sbTypeVal = new StringBuilder();
            //求职意向属性
            for (Integer integer : this.tagProperty.getSelectedList()) {
                sbTypeKey.append(integer).append(",");
                TypeListBean item = this.propertyList.get(integer);
                // The internship option sends an empty property plus shixi=1
                // ("&property=&shixi=1"); the others send their value with an empty shixi, such as
                // "&property=1&shixi=".
                if (item.getSingle().equals("3")) {
                    sbTypeVal.append("&property=").append("").append("&shixi=1");
                } else {
                    sbTypeVal.append("&property=").append(item.getSingle()).append("&shixi=");
                }
            }
            //薪资范围
            for (Integer integer : this.tagPay.getSelectedList()) {
                sbTypeKey.append(integer).append(",");
                // Pay gets no inserted "all" entry, so pay index 0 is the first range from the
                // server.
                TypeListBean item = this.mTypePosEntity.getPayList().get(integer);
                sbTypeVal.append("&paymin=").append(item.getMin()).append("&paymax=").append(item.getMax());
            }
            //工作年限
            for (Integer integer : this.tagWorkAge.getSelectedList()) {
                sbTypeKey.append(integer).append(",");
                TypeListBean item = this.mTypePosEntity.getWorkAgeList().get(integer);
                sbTypeVal.append("&workage=").append(item.getSingle());
            }
            //学历要求
            for (Integer integer : this.tagDegree.getSelectedList()) {
                sbTypeKey.append(integer).append(",");
                TypeListBean item = this.mTypePosEntity.getDegreeList().get(integer);
                sbTypeVal.append("&degree=").append(item.getSingle());
            }
            //更多福利
            Set<Integer> welfareSelectedList = this.tagWelfare.getSelectedList();
            // The fuli parameter is written only when at least one benefit is chosen; each title
            // is followed by a comma, as in "&fuli=A,B,".
            if (welfareSelectedList != null && !welfareSelectedList.isEmpty()) {
                sbTypeVal.append("&fuli=");
                for (Integer integer : welfareSelectedList) {
                    sbTypeKey.append(integer).append(",");
                    TypeListBean item = this.mTypePosEntity.getWelfareList().get(integer);
                    sbTypeVal.append(item.getTitle());
                    sbTypeVal.append(",");
                }
            }
            Intent data = new Intent();
            data.putExtra("key", sbTypeKey.toString());
            data.putExtra("value", sbTypeVal.toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Keeps the types for saving, wires one adapter per row, then replays typeKeys so earlier
     * picks reappear.
     */
    public void getTypePositionSuccess(TypePositionEntity result) {
        mTypePosEntity = result;
        // 1.求职意向
        //属性
        adapterProperty = new TypeTagAdapter(propertyList);
        this.tagProperty.setAdapter(adapterProperty);

        //薪资
        adapterPay = new TypeTagAdapter(this.mTypePosEntity.getPayList());
        this.tagPay.setAdapter(adapterPay);

        //福利
        adapterWelfare = new TypeTagAdapter(this.mTypePosEntity.getWelfareList());
        this.tagWelfare.setAdapter(adapterWelfare);

        //2.更多
        //工作经验
        this.mTypePosEntity.getWorkAgeList().add(0, new TypeListBean("全部", ""));
        adapterWorkAge = new TypeTagAdapter(this.mTypePosEntity.getWorkAgeList());
        this.tagWorkAge.setAdapter(adapterWorkAge);

        //学历
        this.mTypePosEntity.getDegreeList().add(0, new TypeListBean("全部", ""));
        adapterDegree = new TypeTagAdapter(this.mTypePosEntity.getDegreeList());
        this.tagDegree.setAdapter(adapterDegree);

        //回显
        String[] keySplit = typeKeys.split(",");
        List<Integer> keys = new ArrayList<>();
        for (String key : keySplit) {
            if (!TextUtils.isEmpty(key)) {
                keys.add(Integer.parseInt(key));
            }
        }
        adapterProperty.setSelectedList(keys.remove(0));
        adapterPay.setSelectedList(keys.remove(0));
        adapterWorkAge.setSelectedList(keys.remove(0));
        adapterDegree.setSelectedList(keys.remove(0));

        // Leftover keys exist only when benefits were saved; otherwise the benefit row stays
        // unselected.
        if (!keys.isEmpty()) {
            adapterWelfare.setSelectedList(new HashSet<>(keys));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_filter_more;
    }

    /**
     * Renders each item as a tag by inflating a new TextView and setting its title.
     */
    private class TypeTagAdapter extends TagAdapter<TypePositionEntity.TypeListBean> {

        public TypeTagAdapter(List<TypePositionEntity.TypeListBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, TypeListBean item) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_select, parent, false);
            textView.setText(item.getTitle());
            return textView;
        }
    }

}
