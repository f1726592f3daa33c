/*
 * Shows a popup with full width and a caller-given height that lists three message filters and
 * remembers the chosen one in selectType. Each row is drawn in the accent color with a check mark
 * when its type equals selectType. Tapping a row reports it to the registered listener only if its
 * type differs from the current choice. It then stores the new type, redraws the list and closes
 * the popup. A tap on the backdrop closes the popup without changing the choice.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;

import java.util.ArrayList;
import java.util.List;

public class ImHistoryPopupWindow extends PopupWindow {
    /**
     * Starts at TYPE_ALL (0), so the first row shows as selected the first time the popup opens.
     * The value persists across show and dismiss for the life of this instance.
     */
    private int selectType = 0;
    private OnItemChangedListener mListener;
    public ImHistoryPopupWindow(Context context, int h) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(h);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_im_history_select_popupwindow, null, false);
        setContentView(v);
        // A transparent background together with outside touchability lets a touch outside the
        // window close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);

        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<SelectItem> list = new ArrayList<>();
        list.add(new SelectItem(SelectItem.TYPE_ALL, "全部消息"));
        list.add(new SelectItem(SelectItem.TYPE_UNREAD, "未读消息"));
        list.add(new SelectItem(SelectItem.TYPE_POST, "已投递"));

        recyclerView.setAdapter(new BaseQuickAdapter<SelectItem, BaseViewHolder>(R.layout.item_im_history_select_pop, list) {
            @Override
            protected void convert(BaseViewHolder helper, SelectItem item) {
                helper.setText(R.id.tv_type, item.getText());
                // Only the row whose type equals selectType gets the accent color and a visible
                // check icon; every other row gets dark text and has its check icon hidden.
                if (selectType == item.type) {
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#FF297E3F"));
                    helper.setVisible(R.id.imv_choose, true);
                } else {
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#FF222222"));
                    helper.setGone(R.id.imv_choose, false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, with TYPE_ALL chosen, tapping the unread row calls the
                        // listener with that row. Tapping the unread row again skips the callback
                        // but still closes the popup.
                        if (selectType != item.getType() && mListener != null) {
                            mListener.onItemChanged(item);
                        }
                        selectType = item.getType();
                        // Redraws every row so the previously chosen row loses its highlight.
                        notifyDataSetChanged();
                        dismiss();
                    }
                });
            }
        });

        // Clicks on the content root outside the list close the popup.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.mListener = listener;
    }
    public interface OnItemChangedListener {
        void onItemChanged(SelectItem item);
    }

    /**
     * A row model whose type is compared with selectType and whose text is the row label; the type
     * constants match the list order 0, 1, 2.
     */
    public class SelectItem {
        private int type;
        private String text;

        public static final int TYPE_ALL = 0;
        public static final int TYPE_UNREAD = 1;
        public static final int TYPE_POST = 2;

        public SelectItem(int type, String text) {
            this.type = type;
            this.text = text;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
