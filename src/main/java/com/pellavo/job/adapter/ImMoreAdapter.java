/*
 * Fills a grid of chat "more" actions from a list of entries, each drawn as a cell with a name,
 * icon and click handler. Entries with an empty name become blank placeholder cells.
 */
package com.pellavo.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.ImMoreEntity;

import java.util.List;

public class ImMoreAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<ImMoreEntity> mList;

    public ImMoreAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params without attaching, as RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_more, parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only reached when getItemCount is above 0, so mList is non-null here.
        ImMoreEntity entity = mList.get(position);
        // A blank cell gets a transparent background, and its text, icon and click listener are
        // cleared.
        if (TextUtils.isEmpty(entity.getName())) {
            holder.setBackgroundColor(R.id.rl_top, Color.TRANSPARENT);
            holder.setText(R.id.tv_function, "");
            holder.setImageDrawable(R.id.imv_icon, null);
            holder.convertView.setOnClickListener(null);
        } else {
            // Named cells reset every field a blank cell clears, so recycled views never mix the
            // two states.
            holder.setBackgroundRes(R.id.rl_top, R.drawable.shape_ffffff_radius15);

            holder.setText(R.id.tv_function, entity.getName());
            holder.setImageResource(R.id.imv_icon, entity.getIcon());
            holder.convertView.setOnClickListener(entity.getClickListener());
        }
    }

    @Override
    public int getItemCount() {
        // Before setList is called, the grid shows no items instead of failing on a null list.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Keeps the caller's list reference and rebinds every cell.
     */
    public void setList(List<ImMoreEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

}
