/*
 * Lets the user pick up to three intended positions from a two-level category list and returns
 * them to the caller. The selection is held as two parallel lists, titles in mSelectPos and ids in
 * mSelectPosValue, which must stay aligned index by index. initData seeds these lists from intent
 * extras, and bindUI asks the presenter for categories. getTypePosSuccess flattens those
 * categories for a left list and a right two-column grid, and taps in either list or in the
 * selection strip edit the two lists together. Save, or the top-bar confirm button, joins both
 * lists back into strings and finishes with RESULT_OK.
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
import com.pellavo.job.adapter.TypePosAdapter;
import com.pellavo.job.entity.TypePosEntity;
import com.pellavo.job.present.person.filter.FilterTypePosPresent;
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
     * Top-level categories; after getTypePosSuccess each one's list holds its subgroups flattened,
     * each subgroup's title entry followed by its entries.
     */
    private List<TypePosEntity> mDataList = new ArrayList<>();
    /**
     * Index of the highlighted left-hand category; it chooses both the white row background and
     * the list shown in the right-hand grid.
     */
    private int mSelectPosition = 0;

    /**
     * Selected titles, at most three, shown in rvSelect; mSelectPosValue holds the matching ids at
     * the same indices.
     */
    private List<String> mSelectPos = new ArrayList<>();
    private List<String> mSelectPosValue = new ArrayList<>();
    /**
     * Shows the chosen titles; later edits to mSelectPos are surfaced only through
     * notifyDataSetChanged, without calling setNewData again.
     */
    private BaseQuickAdapter<String,BaseViewHolder> mSelectAdapter = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_typepos_select) {
        @Override
        protected void convert(BaseViewHolder holder, String typePostEntity) {
            holder.setText(R.id.tvTitle,typePostEntity);
        }
    };
    private BaseQuickAdapter<TypePosEntity,BaseViewHolder> mFirstAdapter = new BaseQuickAdapter<TypePosEntity,BaseViewHolder>(R.layout.item_typepos_first) {
        @Override
        protected void convert(BaseViewHolder holder, TypePosEntity typePostEntity) {
            holder.setText(R.id.tvTitle,typePostEntity.getTitle());
            // The selected category row is drawn white and the others light grey.
            if (mSelectPosition==holder.getAdapterPosition()){
                holder.setBackgroundColor(R.id.tvTitle, Color.parseColor("#ffffff"));
            }else {
                holder.setBackgroundColor(R.id.tvTitle, Color.parseColor("#f1f1f1"));
            }
        }
    };
    private TypePosAdapter mSecondAdapter = new TypePosAdapter();

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setAppTitle("意向岗位");
        rvSelect.setLayoutManager(new GridLayoutManager(context,3));
        rvSelect.setAdapter(mSelectAdapter);
        rvFirstType.setLayoutManager(new LinearLayoutManager(context));
        rvFirstType.setAdapter(mFirstAdapter);
        // Two columns; the span lookup installed once data arrives makes heading rows span both
        // columns.
        mManager = new GridLayoutManager(context, 2);
        rvSecondType.setLayoutManager(mManager);
        rvSecondType.setAdapter(mSecondAdapter);

        // mSelectPosition is still 0 at this point, so the first category fills the right grid
        // when results arrive.
        getP().getTypePos();
    }

    /**
     * Declared here but assigned in bindUI, before any span lookup is set on it.
     */
    private GridLayoutManager mManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String typePost = getIntent().getStringExtra("TypePost");
        String typePostValue = getIntent().getStringExtra("TypePostValue");

        mSelectPos.clear();
        mSelectPosValue.clear();
        // split takes a regex, so '+' is escaped. For example, "Cook+Driver" becomes
        // ["Cook","Driver"] and "12,34" becomes ["12","34"], pairing titles and ids by position.
        if (!TextUtils.isEmpty(typePost)){
            mSelectPos.addAll(Arrays.asList(typePost.split("\\+")));
            mSelectPosValue.addAll(Arrays.asList(typePostValue.split(",")));
        }
        // Shows the count against the limit of three, for example "（2/3）".
        tvSelectCount.setText("（"+mSelectPos.size()+"/3）");
        mSelectAdapter.setNewData(mSelectPos);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the same index from both lists to keep titles and ids paired, then
                // redraws the strip and the right grid.
                mSelectPos.remove(position);
                mSelectPosValue.remove(position);
                tvSelectCount.setText("（"+mSelectPos.size()+"/3）");
                mSelectAdapter.notifyDataSetChanged();
                mSecondAdapter.notifyDataSetChanged();
            }
        });
        mFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switches category: redraws the left highlights, swaps the right grid's data and
                // reinstalls the span lookup for the new list.
                mSelectPosition = position;
                mFirstAdapter.notifyDataSetChanged();
                mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
                mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Entries whose isTitle is true take both columns, and every other entry
                        // takes one cell.
                        return mDataList
                                .get(mSelectPosition)
                                .getList()
                                .get(position)
                                .isTitle() ? 2 : 1;
                    }
                });
            }
        });
        mSecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypePosEntity typePosEntity = mSecondAdapter.getItem(position);
                if (typePosEntity==null) return;
                // Heading rows cannot be selected.
                if (typePosEntity.isTitle()) return;
                else{
                    // Toggles by title. For example, with ["A","B"] selected, tapping B finds
                    // index 1, removes it from both lists, and the count becomes "（1/3）".
                    int index = mSelectPos.indexOf(typePosEntity.getTitle());
                    if (index >= 0){
                        mSelectPos.remove(index);
                        mSelectPosValue.remove(index);
                        tvSelectCount.setText("（"+mSelectPos.size()+"/3）");
                        mSelectAdapter.notifyDataSetChanged();
                        mSecondAdapter.notifyDataSetChanged();
                    }else{
                        // With three already chosen, a fourth pick only shows a message and leaves
                        // both lists unchanged.
                        if (mSelectPos.size()==3) {
                            showMessage("最多选3个岗位");
                            return;
                        }
                        mSelectPos.add(typePosEntity.getTitle());
                        mSelectPosValue.add(typePosEntity.getId());
                        tvSelectCount.setText("（"+mSelectPos.size()+"/3）");
                        mSelectAdapter.notifyDataSetChanged();
                        mSecondAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @OnClick({R.id.btnClear,R.id.btnSave})
    public void onAppClick(View v) {
        if (v.getId() == R.id.btnClear) {
            // Clear empties both lists and leaves the user on this screen.
            mSelectPos.clear();
            mSelectPosValue.clear();
            tvSelectCount.setText("（"+mSelectPos.size()+"/3）");
            mSelectAdapter.setNewData(mSelectPos);
            mSecondAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.btnSave) {
            // Saving an empty selection is refused with a message.
            if (mSelectPos.isEmpty()){
                showMessage("至少选择一个意向岗位");
                return;
            }
            Intent intent = new Intent();
            // Uses the same separators that initData parses, so the result can be passed back in
            // as extras next time; for example ["Cook","Driver"] becomes "Cook+Driver".
            intent.putExtra("TypePost",
                    StringUtils.join(mSelectPos, "+")
            );
            intent.putExtra("TypePostValue",
                    StringUtils.join(mSelectPosValue, ",")
            );
            FilterTypePosActivity.this.setResult(RESULT_OK,intent);
            FilterTypePosActivity.this.finish();
        }
    }


    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        TextView btnCancel = UiHelper.getTopBarTextView(context, "取消", "#333333");
        // Cancel finishes without calling setResult.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterTypePosActivity.this.finish();
            }
        });
        topBar.addLeftView(btnCancel, R.id.topbarLeft);

        TextView btnConfirm = UiHelper.getTopBarTextView(context, "确定", "#339966");
        btnConfirm.getPaint().setFakeBoldText(true);
        // Confirm repeats the btnSave logic: it rejects an empty selection, otherwise returns the
        // joined titles and ids with RESULT_OK.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectPos.isEmpty()){
                    showMessage("至少选择一个意向岗位");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("TypePost",
                        StringUtils.join(mSelectPos, "+")
                );
                intent.putExtra("TypePostValue",
                        StringUtils.join(mSelectPosValue, ",")
                );
                FilterTypePosActivity.this.setResult(RESULT_OK,intent);
                FilterTypePosActivity.this.finish();
            }
        });
        topBar.addRightView(btnConfirm, R.id.topbarRight);
    }

    /**
     * Flattens the data in place. For each top item, every child's own list gets a new entry built
     * from the child's title inserted at index 0, and these lists are concatenated. Children
     * X[a,b] and Y[c] become [X,a,b,Y,c].
     */
    public void getTypePosSuccess(List<TypePosEntity> data) {
        mDataList.clear();
        for (TypePosEntity item:data){
            List<TypePosEntity> list = new ArrayList<>();
            for (TypePosEntity child:item.getList()){
                child.getList().add(0,new TypePosEntity(child.getTitle()));
                list.addAll(child.getList());
            }
            item.setList(list);
            mDataList.add(item);
        }

        mFirstAdapter.setNewData(mDataList);
        // Shows the flattened list of the current category, which is the first one on the initial
        // load.
        mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
        // The lookup reads mSelectPosition each time it is asked, so the span for a position
        // follows whichever list is currently displayed.
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mDataList
                        .get(mSelectPosition)
                        .getList()
                        .get(position)
                        .isTitle() ? 2 : 1;
            }
        });
    }

    @Override
    public FilterTypePosPresent newP() {
        return new FilterTypePosPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter_typepos;
    }
}
