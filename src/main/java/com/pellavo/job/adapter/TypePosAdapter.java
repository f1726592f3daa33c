/*
 * Shows a position list made of title rows and selectable position rows. A single selected adapter
 * position is kept and drawn with a white background, while other position rows are grey.
 */
package com.pellavo.job.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.TypePosEntity;

public class TypePosAdapter extends BaseMultiItemQuickAdapter<TypePosEntity, BaseViewHolder> {

    public TypePosAdapter() {
        // Passing null starts the adapter with no data.
        super(null);
        // item type 0: title row, item type 1: position row
        addItemType(0, R.layout.item_typepos_second_title);
        addItemType(1, R.layout.item_typepos_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypePosEntity item) {
        // Title rows show the class name; position rows show the title.
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.tvTitle, item.getClassName());
        } else {
            helper.setText(R.id.tvTitle, item.getTitle());

            // The selection is compared with the adapter position, so callers must pass that same
            // index, title rows included.
            if (mSelectPosition == helper.getAdapterPosition()) {
                helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#ffffff"));
            } else {
                helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#f1f1f1"));
            }
        }
    }

    /**
     * -1 matches no row, so nothing is highlighted until a selection is set.
     */
    private int mSelectPosition = -1;

    public void setSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
        // A full refresh rebinds both the old and new selected rows.
        notifyDataSetChanged();
    }
}
