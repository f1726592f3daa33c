/*
 * Lets the user pick up to 15 work places, grouped by area, and returns them to the calling
 * screen. initData asks the presenter for the area data, which comes back in
 * getTypePositionSuccess. That method puts a made-up "全市" area with a single "全部" place at the
 * front and restores earlier picks from the addressId extra. Picks live in mAreaPlaceMap, keyed by
 * the area that was current when each place was tapped. The selected chips, the area list and the
 * place grid all draw from that map and mCurrentArea. The filter button turns the map into a
 * display name and a comma-joined id string, and returns them as the activity result.
 */
package com.pellavo.job.ui.person.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.present.person.filter.FilterAddressPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterAddressActivity extends BasePersonActivity<FilterAddressPresent> {
    /**
     * Comma-separated ids of earlier picks. initData overwrites it with getStringExtra, which may
     * be null; TextUtils.isEmpty covers both null and empty.
     */
    private String addressId = "";
    /**
     * Keys rely on TypeListBean's equals and hashCode. Code that removes a place also drops a list
     * once it is empty, so every entry here holds at least one place.
     */
    private Map<TypePositionEntity.TypeListBean, List<TypePositionEntity.TypeListBean>> mAreaPlaceMap = new HashMap<>();

    @BindView(R.id.rv_selected)
    RecyclerView rvSelected;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.rv_place)
    RecyclerView rvPlace;
    @BindView(R.id.btn_clean)
    QMUIRoundButton btnClean;
    @BindView(R.id.btn_filter)
    QMUIRoundButton btnFilter;

    @Override
    public FilterAddressPresent newP() {
        return new FilterAddressPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        if (barLayout != null) {
            // finish() without setResult gives the caller RESULT_CANCELED.
            barLayout.addLeftImageButton(R.mipmap.icon_topbar_close, R.id.topbarLeft).setOnClickListener(v -> finish());
        }
        setAppTitle("工作地点");

        rvSelected.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvSelected.setAdapter(mSelectedAdapter);

        rvArea.setLayoutManager(new LinearLayoutManager(context));
        rvArea.setAdapter(mAreaAdapter);

        rvPlace.setLayoutManager(new GridLayoutManager(context, 2));
        rvPlace.setAdapter(mPlaceAdapter);

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // All area rows are redrawn so that the checked state, which compares items by identity
        // with mCurrentArea, moves to the tapped row.
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypePositionEntity.TypeListBean item = mAreaAdapter.getItem(position);
                mCurrentArea = item;
                mAreaAdapter.notifyDataSetChanged();

                if (item == null) return;
                mPlaceAdapter.setNewData(item.getList());
            }
        });

        mPlaceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The 15-place limit counts every area. An already picked place is ignored by this
                // click; it can only be removed through a delete icon.
                if (isFull()) {
                    showToast("最多支持选择15个地点");
                    return;
                }
                TypePositionEntity.TypeListBean item = mPlaceAdapter.getItem(position);
                if (isPlaceItemAdded(item)) {
                    return;
                }
                addItemToMap(item);
                updateSelected();
                // Only the tapped cell is rebound to show its picked state.
                mPlaceAdapter.notifyItemChanged(position);
            }
        });

        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAreaPlaceMap.clear();
                // Index 0 is the made-up "全市" area once data has loaded, so clearing returns the
                // grid to that area.
                mCurrentArea = mAreaAdapter.getItem(0);
                mSelectedAdapter.setNewData(null);
                mPlaceAdapter.setNewData(mCurrentArea != null ? mCurrentArea.getList() : null);

                mPlaceAdapter.notifyDataSetChanged();
                mAreaAdapter.notifyDataSetChanged();
                mSelectedAdapter.notifyDataSetChanged();
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty map, both name and id stay empty. Examples: one area with only
                // "全部" picked gives that area's title; one area with a single place X gives "X";
                // one area with 3 places gives "Title·3"; areas holding 2 and 1 places give
                // "全市·3".
                String name = "";
                String id = "";

                if (mAreaPlaceMap != null) {
                    int pickedCount = 0;
                    if (mAreaPlaceMap.size() == 1) {
                        for (List<TypePositionEntity.TypeListBean> list : mAreaPlaceMap.values()) {
                            if (list.size() == 1) {
                                name = list.get(0).getTitle();
                                if ("全部".equals(name)) {
                                    // The map has exactly one key here, so these loops read that
                                    // single area's title.
                                    for (TypePositionEntity.TypeListBean bean : mAreaPlaceMap.keySet()) {
                                        name = bean.getTitle();
                                    }
                                }
                            } else {
                                for (TypePositionEntity.TypeListBean bean : mAreaPlaceMap.keySet()) {
                                    name = bean.getTitle() + "·" + list.size();
                                }
                            }

                        }
                    } else if (mAreaPlaceMap.size() > 1) {
                        for (List<TypePositionEntity.TypeListBean> list : mAreaPlaceMap.values()) {
                            pickedCount += list.size();
                        }
                        name = "全市" + "·" + pickedCount;
                    }

                    // Ids are joined in HashMap iteration order, so their order across areas is
                    // not fixed.
                    for (List<TypePositionEntity.TypeListBean> list : mAreaPlaceMap.values()) {

                        for (TypePositionEntity.TypeListBean bean : list) {
                            if (TextUtils.isEmpty(id)) {
                                id = bean.getSingle();
                            } else {
                                id += "," + bean.getSingle();
                            }
                        }
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("addressName", name);
                intent.putExtra("addressId", id);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Only the current area's list is checked, so the same place picked under another area is not
     * seen.
     */
    private boolean isPlaceItemAdded(TypePositionEntity.TypeListBean bean) {
        return mAreaPlaceMap.containsKey(mCurrentArea) && mAreaPlaceMap.get(mCurrentArea).contains(bean);
    }

    private boolean isFull() {
        int count = 0;
        for (List<TypePositionEntity.TypeListBean> item : mAreaPlaceMap.values()) {
            count += item.size();
        }
        // Returns true from 15 picks upward, summed over all areas.
        return count >= 15;
    }

    /**
     * Toggles bean under mCurrentArea. A present bean is removed, and the area entry is dropped
     * when its list becomes empty; an absent bean is appended, or starts a new list.
     */
    private void addItemToMap(TypePositionEntity.TypeListBean bean) {
        if (mAreaPlaceMap.containsKey(mCurrentArea)) {
            List<TypePositionEntity.TypeListBean> list = mAreaPlaceMap.get(mCurrentArea);
            if (list.contains(bean)) {
                list.remove(bean);
                if (list.isEmpty()) {
                    mAreaPlaceMap.remove(mCurrentArea);
                }
            } else {
                list.add(bean);
                mAreaPlaceMap.put(mCurrentArea, list);
            }
        } else {
            List<TypePositionEntity.TypeListBean> list = new ArrayList<>();
            list.add(bean);
            mAreaPlaceMap.put(mCurrentArea, list);
        }
    }

    /**
     * Rebuilds the chip list from scratch in map iteration order, so chip order can change after
     * any edit.
     */
    private void updateSelected() {
        List<TypePositionEntity.TypeListBean> itemAdded = new ArrayList<>();
        for (List<TypePositionEntity.TypeListBean> list : mAreaPlaceMap.values()) {
            itemAdded.addAll(list);
        }
        mSelectedAdapter.setNewData(itemAdded);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addressId = getIntent().getStringExtra("addressId");
        // The reply arrives asynchronously in getTypePositionSuccess.
        getP().getTypePosition();
    }


    /**
     * Adds the made-up area to the entity's own area list, which the area adapter then shows. When
     * picks are restored, mCurrentArea ends at the last area scanned that holds a matching id. For
     * example, with "a,b", where b lies in a later area than a, the grid opens on b's area.
     */
    public void getTypePositionSuccess(TypePositionEntity entity) {
        TypePositionEntity.TypeListBean all = mockAllArea();
        entity.getAreaList().add(0, all);
        if (TextUtils.isEmpty(addressId)) {
            mCurrentArea = all;
        } else {
            mCurrentArea = all;
            List<String> addressIdList = Arrays.asList(addressId.split(","));
            for (TypePositionEntity.TypeListBean bean : entity.getAreaList()) {
                for (TypePositionEntity.TypeListBean listBean : bean.getList()) {
                    if (addressIdList.contains(listBean.getSingle())) {
                        mCurrentArea = bean;
                        addItemToMap(listBean);
                    }
                }
            }
            updateSelected();
        }

        mPlaceAdapter.setNewData(mCurrentArea.getList());
        mAreaAdapter.setNewData(entity.getAreaList());
    }

    /**
     * A made-up area whose only place is "全部". The filter button swaps that place's title for the
     * area's title.
     */
    private TypePositionEntity.TypeListBean mockAllArea() {
        TypePositionEntity.TypeListBean all = new TypePositionEntity.TypeListBean("全市", "");
        List<TypePositionEntity.TypeListBean> list = new ArrayList<>();
        list.add(new TypePositionEntity.TypeListBean("全部", ""));
        all.setList(list);
        return all;
    }

    /**
     * The area whose places the grid shows, and the key under which new picks are stored. It is
     * null until data loads.
     */
    private TypePositionEntity.TypeListBean mCurrentArea;

    private BaseQuickAdapter<TypePositionEntity.TypeListBean, BaseViewHolder> mSelectedAdapter = new BaseQuickAdapter<TypePositionEntity.TypeListBean, BaseViewHolder>(R.layout.item_filter_address_selected) {
        @Override
        protected void convert(BaseViewHolder helper, TypePositionEntity.TypeListBean item) {
            helper.setText(R.id.tv_address, item.getTitle());
            helper.setOnClickListener(R.id.imv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (List<TypePositionEntity.TypeListBean> bean : mAreaPlaceMap.values()) {
                        // The map entry is removed through values().remove, and the loop breaks
                        // right after a hit. Continuing to iterate after that change would throw
                        // ConcurrentModificationException.
                        if (bean.remove(mSelectedAdapter.getItem(helper.getAdapterPosition()))) {
                            if (bean.isEmpty()) {
                                mAreaPlaceMap.values().remove(bean);
                            }
                            mSelectedAdapter.remove(helper.getAdapterPosition());
                            mPlaceAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
        }
    };

    private BaseQuickAdapter<TypePositionEntity.TypeListBean, BaseViewHolder> mAreaAdapter = new BaseQuickAdapter<TypePositionEntity.TypeListBean, BaseViewHolder>(R.layout.item_filter_address) {
        @Override
        protected void convert(BaseViewHolder holder, TypePositionEntity.TypeListBean item) {
            holder.setText(R.id.tvAddress, item.getTitle());
            // Compared by identity, so only the exact mCurrentArea instance is checked.
            holder.setChecked(R.id.tvAddress, mCurrentArea == item);
        }
    };

    private BaseQuickAdapter<TypePositionEntity.TypeListBean, BaseViewHolder> mPlaceAdapter = new BaseQuickAdapter<TypePositionEntity.TypeListBean, BaseViewHolder>(R.layout.item_filter_place) {
        @Override
        protected void convert(BaseViewHolder helper, TypePositionEntity.TypeListBean item) {
            TextView tv_place = helper.getView(R.id.tv_place);
            tv_place.setText(item.getTitle());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ImageView) helper.getView(R.id.imv_delete)).getLayoutParams();
            // Text size shrinks as the title grows: up to 4 characters uses 14sp and a 6dp margin,
            // 5 uses 13sp and 4dp, 6 uses 12sp and 0dp, and longer titles use 11sp.
            if (item.getTitle().length() <= 4) {
                tv_place.setTextSize(14);
                layoutParams.setMarginEnd(Kits.Dimens.dpToPxInt(context, 6f));

            } else if (item.getTitle().length() <= 5) {
                tv_place.setTextSize(13);
                layoutParams.setMarginEnd(Kits.Dimens.dpToPxInt(context, 4f));

            } else if (item.getTitle().length() <= 6) {
                tv_place.setTextSize(12);
                layoutParams.setMarginEnd(Kits.Dimens.dpToPxInt(context, 0f));

            } else {
                tv_place.setTextSize(11);
                layoutParams.setMarginEnd(Kits.Dimens.dpToPxInt(context, 0f));

            }
            // A place is highlighted, and shows its delete icon, only if it is picked under the
            // current area.
            List<TypePositionEntity.TypeListBean> list = mAreaPlaceMap.get(mCurrentArea);
            if (list != null && list.contains(item)) {
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_dbefe7_stroke1_339965_radius3);
                helper.setVisible(R.id.imv_delete, true);
            } else {
                helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_f2f2f2_radius3);
                helper.setGone(R.id.imv_delete, false);
            }

            helper.setOnClickListener(R.id.imv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the place is already picked, addItemToMap removes it here.
                    if (isPlaceItemAdded(item)) {
                        addItemToMap(item);
                        updateSelected();
                        mPlaceAdapter.notifyItemChanged(helper.getAdapterPosition());
                    }

                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_filter_address;
    }


}
