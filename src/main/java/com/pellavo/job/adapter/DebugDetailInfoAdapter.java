package com.pellavo.job.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.entity.DebugBean;
import com.pellavo.job.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the push debug screen: a name and its value, with a copy button on rows that allow
 * copying. A row carrying codeImg shows that text in full, selectable.
 */
public class DebugDetailInfoAdapter extends RecyclerView.Adapter<DebugDetailInfoAdapter.Holder> {

    private final Context mContext;
    private final List<DebugBean> mList = new ArrayList<>();

    public DebugDetailInfoAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DebugBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float d = mContext.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (15 * d);
        row.setPadding(pad, (int) (10 * d), pad, (int) (10 * d));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout line = new LinearLayout(mContext);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(mContext);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        name.setTextColor(Color.parseColor("#333333"));
        line.addView(name);
        TextView value = new TextView(mContext);
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        value.setTextColor(Color.parseColor("#666666"));
        value.setPadding((int) (8 * d), 0, (int) (8 * d), 0);
        line.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView copy = new TextView(mContext);
        copy.setText("复制");
        copy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        copy.setTextColor(Color.parseColor("#15BFFF"));
        line.addView(copy);
        row.addView(line);

        TextView code = new TextView(mContext);
        code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        code.setTextColor(Color.parseColor("#333333"));
        code.setTextIsSelectable(true);
        row.addView(code);
        return new Holder(row, name, value, copy, code);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DebugBean bean = mList.get(position);
        holder.name.setText(bean.getTypeName());
        holder.value.setText(bean.getTypeValue());
        boolean hasLine = !TextUtils.isEmpty(bean.getTypeName()) || !TextUtils.isEmpty(bean.getTypeValue());
        ((View) holder.name.getParent()).setVisibility(hasLine ? View.VISIBLE : View.GONE);
        if (bean.isHasCopy()) {
            holder.copy.setVisibility(View.VISIBLE);
            holder.copy.setOnClickListener(v -> {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText(bean.getTypeName(), bean.getTypeValue()));
                    T.showShort(mContext, "已复制");
                }
            });
        } else {
            holder.copy.setVisibility(View.GONE);
            holder.copy.setOnClickListener(null);
        }
        if (TextUtils.isEmpty(bean.getCodeImg())) {
            holder.code.setVisibility(View.GONE);
        } else {
            holder.code.setVisibility(View.VISIBLE);
            holder.code.setText(bean.getCodeImg());
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;
        final TextView copy;
        final TextView code;

        Holder(View itemView, TextView name, TextView value, TextView copy, TextView code) {
            super(itemView);
            this.name = name;
            this.value = value;
            this.copy = copy;
            this.code = code;
        }
    }
}
