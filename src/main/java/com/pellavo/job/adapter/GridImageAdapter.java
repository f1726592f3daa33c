package com.pellavo.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for upload, each with a delete mark, followed by an add cell while
 * fewer than the maximum are picked. Tapping the add cell calls the listener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called when the user taps the add cell.
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Context mContext;
    private final OnAddPicClickListener mListener;
    private final List<LocalMedia> mList = new ArrayList<>();
    private int mSelectMax = 5;

    public GridImageAdapter(Context context, OnAddPicClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public List<LocalMedia> getData() {
        return mList;
    }

    public void setList(List<LocalMedia> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mList.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float d = mContext.getResources().getDisplayMetrics().density;
        SquareLayout cell = new SquareLayout(mContext);
        int margin = (int) (4 * d);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(lp);
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(mContext);
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            add.setTextColor(Color.parseColor("#BBBBBB"));
            add.setBackgroundColor(Color.parseColor("#F2F2F2"));
            cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new AddHolder(cell);
        }
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(mContext);
        delete.setText("×");
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        delete.setBackgroundColor(Color.parseColor("#99000000"));
        int size = (int) (20 * d);
        cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new PictureHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddPicClick();
                }
            });
            return;
        }
        PictureHolder pictureHolder = (PictureHolder) holder;
        LocalMedia media = mList.get(position);
        String path = media.getAvailablePath();
        Glide.with(mContext).load(path).centerCrop().into(pictureHolder.image);
        pictureHolder.delete.setOnClickListener(v -> {
            int index = pictureHolder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < mList.size()) {
                mList.remove(index);
                notifyDataSetChanged();
            }
        });
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView delete;

        PictureHolder(View itemView, ImageView image, TextView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A cell as tall as it is wide.
     */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
