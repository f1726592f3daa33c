/*
 * Lets the user pick up to three work areas from a two-level list and returns them to the caller.
 * The left list shows parent areas, the right list shows the children of the parent at
 * mSelectPosition, and the top grid shows the current picks. Picks are held as two parallel lists,
 * names in mSelectPos and ids in mSelectPosValue, and each add or remove changes both at the same
 * index. Earlier picks arrive in the "TypeArea" and "TypeAreaValue" extras, and the result returns
 * under the same keys.
 */
package com.pellavo.job.ui.person.filter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.present.person.filter.FilterTypeAreaPerson;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.StringUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterTypeAreaActivity extends BasePersonActivity<FilterTypeAreaPerson> {

    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;
    @BindView(R.id.rvSelect)
    RecyclerView rvSelect;
    @BindView(R.id.rvFirstType)
    RecyclerView rvFirstType;
    @BindView(R.id.rvSecondType)
    RecyclerView rvSecondType;

    private List<TypeAreaEntity> mDataList = new ArrayList<>();
    /**
     * Index into mDataList of the parent whose children the right list shows; it starts at the
     * first parent.
     */
    private int mSelectPosition = 0;
    /**
     * Selection is keyed by area name: a child counts as picked whenever its name is in this list.
     */
    private List<String> mSelectPos = new ArrayList<>();
    /**
     * Holds ids matching mSelectPos by index, so the two lists must always be changed together.
     */
    private List<String> mSelectPosValue = new ArrayList<>();

    private BaseQuickAdapter<String, BaseViewHolder> mSelectAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_typepos_select) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTitle, item);
        }
    };

    private BaseQuickAdapter<TypeAreaEntity, BaseViewHolder> mFirstAdapter = new BaseQuickAdapter<TypeAreaEntity, BaseViewHolder>(R.layout.item_typepos_first) {
        @Override
        protected void convert(BaseViewHolder helper, TypeAreaEntity item) {
            helper.setText(R.id.tvTitle, item.getAreaName());
            // The parent being viewed gets a white background and the others a grey one; because
            // this compares positions, changing the parent needs notifyDataSetChanged on this
            // adapter.
            if (mSelectPosition == helper.getAdapterPosition()) {
                helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#ffffff"));
            } else {
                helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#f1f1f1"));
            }
        }
    };

    private BaseQuickAdapter<TypeAreaEntity, BaseViewHolder> mSecondAdapter = new BaseQuickAdapter<TypeAreaEntity, BaseViewHolder>(R.layout.item_typepos_second) {
        @Override
        protected void convert(BaseViewHolder helper, TypeAreaEntity item) {
            helper.setText(R.id.tvTitle, item.getAreaName());
            // Picked children are tinted by a name lookup, so every change to the picks also
            // refreshes this adapter.
            if (mSelectPos.contains(item.getAreaName())) {
                helper.setTextColor(R.id.tvTitle, Color.parseColor("#339965"));
            } else {
                helper.setTextColor(R.id.tvTitle, Color.parseColor("#ff333333"));
            }
        }
    };

    @Override
    public FilterTypeAreaPerson newP() {
        return new FilterTypeAreaPerson();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setAppTitle("工作地点");
        // Adapters are set up only when UserHelper already holds the areas; otherwise the
        // presenter's getTypeArea is called instead. Showing mSelectPosition, which is 0 here,
        // needs at least one parent area.
        if (UserHelper.getTypeArea() == null) {
            getP().getTypeArea();
        } else {
            rvSelect.setLayoutManager(new GridLayoutManager(context, 3));
            rvSelect.setAdapter(mSelectAdapter);

            rvFirstType.setLayoutManager(new LinearLayoutManager(context));
            rvFirstType.setAdapter(mFirstAdapter);
            rvSecondType.setLayoutManager(new LinearLayoutManager(context));
            rvSecondType.setAdapter(mSecondAdapter);

            List<TypeAreaEntity> typeArea = UserHelper.getTypeArea();
            mDataList.clear();
            mDataList.addAll(typeArea);
            mFirstAdapter.setNewData(mDataList);
            //初始设置第一个为选中状态
            mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
        }
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        TextView tvCancel = UiHelper.getTopBarTextView(context, "取消", "#333333");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addLeftView(tvCancel, R.id.topbarLeft);

        TextView tvDone = UiHelper.getTopBarTextView(context, "确定", "#339966");
        tvDone.getPaint().setFakeBoldText(true);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as btnSave in onAppClick: at least one pick is required.
                if (mSelectPos.isEmpty()) {
                    showMessage("至少选择一个工作地点");
                    return;
                }
                Intent data = new Intent();
                // For example, picks A and B with ids 11 and 12 give "A+B" and "11,12".
                data.putExtra("TypeArea", StringUtils.join(mSelectPos, "+"));
                data.putExtra("TypeAreaValue", StringUtils.join(mSelectPosValue, ","));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        topBar.addRightView(tvDone, R.id.topbarRight);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        mSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped pick at the same position in both lists, and refreshes the
                // right list so that child loses its tint.
                mSelectPos.remove(position);
                mSelectPosValue.remove(position);
                tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
                mSelectAdapter.notifyDataSetChanged();
                mSecondAdapter.notifyDataSetChanged();
            }
        });

        mFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching the parent replaces only the right list's data; picks under other
                // parents are kept.
                mSelectPosition = position;
                mFirstAdapter.notifyDataSetChanged();
                mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
            }
        });

        mSecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypeAreaEntity item = mSecondAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // A picked child is removed at the index of its name. An unpicked child is added
                // unless three are already picked; in that case a message is shown and nothing
                // changes.
                if (mSelectPos.contains(item.getAreaName())) {
                    //移除
                    int index = mSelectPos.indexOf(item.getAreaName());
                    mSelectPos.remove(index);
                    mSelectPosValue.remove(index);
                    tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
                    mSelectAdapter.notifyDataSetChanged();
                    mSecondAdapter.notifyDataSetChanged();
                } else {
                    // The limit of three matches the "/3" counter text.
                    if (mSelectPos.size() == 3) {
                        showMessage("最多选3个工作地点");
                    } else {
                        mSelectPos.add(item.getAreaName());
                        mSelectPosValue.add(item.getId());
                        tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
                        mSelectAdapter.notifyDataSetChanged();
                        mSecondAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String TypeArea = getIntent().getStringExtra("TypeArea");
        String TypeAreaValue = getIntent().getStringExtra("TypeAreaValue");
        mSelectPos.clear();
        mSelectPosValue.clear();
        // Names are split on "+" (escaped because split takes a regex) and ids on ",". When
        // TypeArea is non-empty, TypeAreaValue must also be present and split into the same count.
        // For example, "A+B" and "11,12" give [A, B] and [11, 12].
        if (!TextUtils.isEmpty(TypeArea)) {
            mSelectPos.addAll(Arrays.asList(TypeArea.split("\\+")));
            mSelectPosValue.addAll(Arrays.asList(TypeAreaValue.split(",")));
        }
        tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
        // The grid is given mSelectPos itself; later edits to the list are shown through
        // notifyDataSetChanged.
        mSelectAdapter.setNewData(mSelectPos);
    }

    @OnClick({R.id.btnClear, R.id.btnSave})
    public void onAppClick(View v) {
        if (v.getId() == R.id.btnClear) {
            // Empties both lists and refreshes the grid and the right list, keeping the current
            // parent in view.
            mSelectPos.clear();
            mSelectPosValue.clear();
            tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
            mSelectAdapter.setNewData(mSelectPos);
            mSecondAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.btnSave) {
            if (mSelectPos.isEmpty()) {
                showMessage("至少选择一个工作地点");
                return;
            }
            Intent data = new Intent();
            data.putExtra("TypeArea", StringUtils.join(mSelectPos, "+"));
            data.putExtra("TypeAreaValue", StringUtils.join(mSelectPosValue, ","));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter_typepos;
    }

}
