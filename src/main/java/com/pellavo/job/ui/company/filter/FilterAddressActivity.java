/*
 * Shows the work areas as a three-column grid and returns the one the user taps. initData reads
 * the current "addressId" extra and asks the presenter for position type data.
 * getTypePositionSuccess adds a whole-city entry with an empty id at the front and hands the area
 * list to the adapter. convert checks the cell whose single id equals addressId. A tap ends the
 * screen with RESULT_OK plus "addressName" and "addressId" extras.
 */
package com.pellavo.job.ui.company.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.present.company.filter.FilterAddressPresent;
import com.pellavo.job.ui.base.BasePersonActivity;

/**
 * 筛选-工作地点
 */
public class FilterAddressActivity extends BasePersonActivity<FilterAddressPresent> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Id of the area shown as checked; convert compares it with each item's getSingle.
     */
    private String addressId = "";

    private BaseQuickAdapter<TypePositionEntity.TypeListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<TypePositionEntity.TypeListBean, BaseViewHolder>(R.layout.item_company_filter_address) {

        @Override
        protected void convert(BaseViewHolder holder, TypePositionEntity.TypeListBean typeListBean) {
            holder.setText(R.id.tvAddress, typeListBean.getTitle());
            // Checked state follows the id match, so the prepended entry with "" is checked when
            // the caller's id is empty.
            holder.setChecked(R.id.tvAddress, addressId.equals(typeListBean.getSingle()));
        }
    };

    @Override
    public FilterAddressPresent newP() {
        return new FilterAddressPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("工作地点");
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypePositionEntity.TypeListBean bean = mAdapter.getItem(position);
                // getItem can return null for a position outside the data; such a tap is ignored.
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("addressName", bean.getTitle());
                intent.putExtra("addressId", bean.getSingle());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addressId = getIntent().getStringExtra("addressId");
        getP().getTypePosition();
    }

    public void getTypePositionSuccess(TypePositionEntity entity) {
        // The entry goes in at index 0 of the entity's own list, so the grid always starts with
        // the whole-city choice. Tapping it returns an empty id.
        entity.getAreaList().add(0, new TypePositionEntity.TypeListBean("常州全市", ""));
        mAdapter.setNewData(entity.getAreaList());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter_address;
    }
}
