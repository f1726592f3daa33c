/*
 * Lets the user pick up to three job positions from a two-level category list and hands the choice
 * back to the caller as an activity result. bindUI asks the presenter for the category tree, and
 * the presenter's answer arrives in getTypePosSuccess, which flattens each top-level category's
 * subgroups into one list. The left list chooses a top-level category through mSelectPosition, and
 * the right two-column grid shows that category's flattened list. mSelectPos holds titles and
 * mSelectPosValue holds ids at the same indexes, and every add or remove touches both. They start
 * from the "TypePost"/"TypePostValue" extras and go back joined with "+" and "," when the user
 * confirms or saves.
 */
package com.pellavo.job.ui.company.filter;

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
import com.pellavo.job.adapter.TypePosAdapter;
import com.pellavo.job.entity.TypePosEntity;
import com.pellavo.job.present.company.filter.FilterTypePosPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.StringUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterTypePosActivity extends BasePersonActivity<FilterTypePosPresent> {
    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;
    @BindView(R.id.rvSelect)
    RecyclerView rvSelect;

    @BindView(R.id.rvFirstType)
    RecyclerView rvFirstType;

    @BindView(R.id.rvSecondType)
    RecyclerView rvSecondType;

    /**
     * Kept as a field so that both the first-level click handler and getTypePosSuccess can install
     * a span lookup for the current category.
     */
    private GridLayoutManager mManager;

    private List<TypePosEntity> mDataList = new ArrayList<>();
    /**
     * Index into mDataList of the category shown in the right grid; it starts at 0, so the first
     * category is shown after loading.
     */
    private int mSelectPosition = 0;

    /**
     * Parallel to mSelectPosValue: the title at index i belongs to the id at index i, so each
     * removal uses the same index in both lists.
     */
    private List<String> mSelectPos = new ArrayList<>();
    private List<String> mSelectPosValue = new ArrayList<>();


    private BaseQuickAdapter<String, BaseViewHolder> mSelectAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_company_typepos_select) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTitle, item);
        }
    };

    private BaseQuickAdapter<TypePosEntity, BaseViewHolder> mFirstAdapter = new BaseQuickAdapter<TypePosEntity, BaseViewHolder>(R.layout.item_typepos_first) {
        @Override
        protected void convert(BaseViewHolder helper, TypePosEntity item) {
            helper.setText(R.id.tvTitle, item.getTitle());
            // The row at mSelectPosition gets a white background and every other row gets grey,
            // which is why a click on this list refreshes the whole adapter.
            if (mSelectPosition == helper.getAdapterPosition()) {
                helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#ffffff"));
            } else {
                helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#f1f1f1"));
            }
        }
    };

    private TypePosAdapter mSecondAdapter = new TypePosAdapter();

    @Override
    public FilterTypePosPresent newP() {
        return new FilterTypePosPresent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_company_filter_typepos;
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // A non-empty "title" extra replaces the default screen title.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setAppTitle(getIntent().getStringExtra("title"));
        } else {
            setAppTitle("意向岗位");
        }
        rvSelect.setLayoutManager(new GridLayoutManager(context, 3));
        rvSelect.setAdapter(mSelectAdapter);

        rvFirstType.setLayoutManager(new LinearLayoutManager(context));
        rvFirstType.setAdapter(mFirstAdapter);

        // Two columns: ordinary entries take one cell each, and the span lookup lets title entries
        // fill a whole row.
        mManager = new GridLayoutManager(context, 2);
        rvSecondType.setLayoutManager(mManager);
        rvSecondType.setAdapter(mSecondAdapter);
        // The result comes back through getTypePosSuccess, which fills both category lists.
        getP().getTypePos();
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topbar) {
        super.initTopBar(topbar);
        TextView cancel = UiHelper.getTopBarTextView(context, "取消", "#333333");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.addLeftView(cancel, R.id.topbarLeft);

        TextView right = UiHelper.getTopBarTextView(context, "确定", "#3366FF");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection is refused, so the caller never receives empty strings.
                if (mSelectPos.isEmpty()) {
                    showMessage("至少选择一个意向岗位");
                    return;
                }
                Intent data = new Intent();
                // For example, titles ["A","B"] become "A+B" and ids ["1","2"] become "1,2";
                // initData splits these same formats back into lists.
                data.putExtra("TypePost", StringUtils.join(mSelectPos, "+"));
                data.putExtra("TypePostValue", StringUtils.join(mSelectPosValue, ","));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        topbar.addRightView(right, R.id.topbarRight);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chip removes it by its position, which matches the index in both
                // parallel lists; the count label and the right grid are refreshed too.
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
                mSelectPosition = position;
                mFirstAdapter.notifyDataSetChanged();
                // The span lookup is replaced after the new data is set, because the old lookup
                // refers to mSelectPosition and must match the list now shown.
                mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
                mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return mDataList.get(mSelectPosition).getList().get(position).isTitle() ? 2 : 1;
                    }
                });
            }
        });

        mSecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypePosEntity typePos = mSecondAdapter.getItem(position);
                if (typePos == null) {
                    return;
                }
                // Title entries are group headers and cannot be selected.
                if (typePos.isTitle()) {
                    return;
                } else {
                    // Entries are matched by title, so tapping an already chosen entry again
                    // removes it from both lists.
                    int index = mSelectPos.indexOf(typePos.getTitle());
                    if (index >= 0) {
                        mSelectPos.remove(index);
                        mSelectPosValue.remove(index);
                        tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
                        mSelectAdapter.notifyDataSetChanged();
                        mSecondAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        // The duplicate check runs first, so at three items a chosen entry can
                        // still be removed, but no new one can be added.
                        if (mSelectPos.size() == 3) {
                            showMessage("最多选3个岗位");
                            return;
                        } else {
                            mSelectPos.add(typePos.getTitle());
                            mSelectPosValue.add(typePos.getId());
                            tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
                            mSelectAdapter.notifyDataSetChanged();
                            mSecondAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String typePos = getIntent().getStringExtra("TypePost");
        String typePosValue = getIntent().getStringExtra("TypePostValue");
        mSelectPos.clear();
        mSelectPosValue.clear();
        if (!TextUtils.isEmpty(typePos)) {
            // "+" is escaped because split takes a regular expression; "A+B" gives ["A","B"].
            mSelectPos.addAll(Arrays.asList(typePos.split("\\+")));
            // Ids are split on "," and are paired with titles by position, so both extras need the
            // same number of parts.
            mSelectPosValue.addAll(Arrays.asList(typePosValue.split(",")));
        }
        tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
        // The count label and the chip list start from the incoming selection before the
        // categories load.
        mSelectAdapter.setNewData(mSelectPos);
    }

    /**
     * Clear empties both lists and refreshes the views; Save does the same check and result as the
     * top-bar confirm button.
     */
    @OnClick({R.id.btnClear, R.id.btnSave})
    public void onAppClick(View v) {
        if (v.getId() == R.id.btnClear) {
            mSelectPos.clear();
            mSelectPosValue.clear();
            tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
            mSelectAdapter.setNewData(mSelectPos);
            mSecondAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.btnSave) {
            if (mSelectPos.isEmpty()) {
                showMessage("至少选择一个意向岗位");
                return;
            }
            Intent data = new Intent();
            data.putExtra("TypePost", StringUtils.join(mSelectPos, "+"));
            data.putExtra("TypePostValue", StringUtils.join(mSelectPosValue, ","));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Rebuilds mDataList from the presenter's tree. For a category A with subgroups B[x, y] and
     * C[z], A's list becomes [B title, x, y, C title, z]. The header is inserted into each
     * subgroup's own list before it is appended, so the subgroup objects are changed as well. The
     * right grid then shows the category at mSelectPosition, which requires data to contain at
     * least one category.
     */
    public void getTypePosSuccess(List<TypePosEntity> data) {
        mDataList.clear();
        // Flatten each second-level group into one list, led by a title entry for the group
        for (TypePosEntity typePos : data) {
            List<TypePosEntity> datas = new ArrayList<>();
            for (TypePosEntity typePosEntity : typePos.getList()) {
                typePosEntity.getList().add(0, new TypePosEntity(typePosEntity.getTitle()));
                datas.addAll(typePosEntity.getList());
            }
            typePos.setList(datas);
            mDataList.add(typePos);
        }
        mFirstAdapter.setNewData(mDataList);
        mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
        // Title entries span the full row
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mDataList.get(mSelectPosition).getList().get(position).isTitle() ? 2 : 1;
            }
        });
    }
}
