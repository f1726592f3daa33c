/*
 * Lets the user pick up to three job categories from a category column and a two-column grid, and
 * returns them to the caller. Titles and ids of the picks live in mSelectPos and mSelectPosValue,
 * two lists kept aligned index by index; every add, remove or clear touches both, then refreshes
 * the count text, the picked-item strip and the grid. The presenter's getTypePos result lands in
 * getTypePosSuccess, which flattens each category's third level into one grid list with header
 * rows. The top-bar confirm and the save button both return the picks as TypePost joined with +
 * and TypePostValue joined with commas.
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
import com.pellavo.job.present.person.filter.FilterTypePos2Present;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.StringUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterTypePos2Activity extends BasePersonActivity<FilterTypePos2Present> {
  @BindView(R.id.rvSelect)
  RecyclerView rvSelect;
  @BindView(R.id.tvSelectCount)
  TextView tvSelectCount;
  @BindView(R.id.rvFirstType)
  RecyclerView rvFirstType;
  @BindView(R.id.rvSecondType)
  RecyclerView rvSecondType;

  private List<TypePosEntity> mDataList = new ArrayList<>();
  /**
   * Index into mDataList of the category shown in the grid; no extra entry is prepended in this
   * screen, so 0 is the first category.
   */
  private int mSelectPosition = 0;
  private BaseQuickAdapter<String, BaseViewHolder> mSelectAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_typepos_select) {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
      helper.setText(R.id.tvTitle, item);
    }
  };
  private BaseQuickAdapter<TypePosEntity, BaseViewHolder> mFirstAdapter = new BaseQuickAdapter<TypePosEntity, BaseViewHolder>(R.layout.item_typepos_first) {
    @Override
    protected void convert(BaseViewHolder helper, TypePosEntity item) {
      helper.setText(R.id.tvTitle, item.getTitle());
      if (mSelectPosition == helper.getAdapterPosition()) {
        helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#ffffff"));
      } else {
        helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#f1f1f1"));
      }
    }
  };
  private TypePosAdapter mSecondAdapter = new TypePosAdapter();
  private GridLayoutManager mManager;
  /**
   * Picked titles; initData hands this same list to mSelectAdapter, so the edits below show after
   * notifyDataSetChanged.
   */
  private List<String> mSelectPos = new ArrayList<>();
  /**
   * Picked ids, in the same length and order as mSelectPos.
   */
  private  List<String> mSelectPosValue =new ArrayList<>();

  @Override
  public FilterTypePos2Present newP() {
    return new FilterTypePos2Present();
  }

  @Override
  public void bindUI(View rootView) {
    super.bindUI(rootView);
    setAppTitle("职位类别");

    // Picked items show three per row; the grid below uses two columns so that header rows can
    // span a full row.
    rvSelect.setLayoutManager(new GridLayoutManager(context, 3));
    rvSelect.setAdapter(mSelectAdapter);
    rvFirstType.setLayoutManager(new LinearLayoutManager(context));
    rvFirstType.setAdapter(mFirstAdapter);
    mManager = new GridLayoutManager(context, 2);
    rvSecondType.setLayoutManager(mManager);
    rvSecondType.setAdapter(mSecondAdapter);
    getP().getTypePos();
  }

  @Override
  protected void initTopBar(QMUITopBarLayout topBarLayout) {
    super.initTopBar(topBarLayout);
    TextView topBarCancelView = UiHelper.getTopBarTextView(context, "取消", "#333333");
    topBarCancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    topBarLayout.addLeftView(topBarCancelView, R.id.topbarLeft);

    TextView topBarConfirmView = UiHelper.getTopBarTextView(context, "确定", "#3366FF");
    // Unlike the save button, confirm accepts an empty selection and then returns both extras as
    // empty strings.
    topBarConfirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent();
        if (mSelectPos.isEmpty()) {
          intent.putExtra("TypePost", "");
          intent.putExtra("TypePostValue", "");
        } else {
          intent.putExtra("TypePost", StringUtils.join(mSelectPos, "+"));
          intent.putExtra("TypePostValue", StringUtils.join(mSelectPosValue, ","));
        }
        setResult(RESULT_OK, intent);
        finish();
      }
    });
    topBarLayout.addRightView(topBarConfirmView, R.id.topbarRight);

  }

  @Override
  public void bindEvent() {
    super.bindEvent();
    mSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
          // Tapping a picked item removes it from both lists at the same index.
          mSelectPos.remove(position);
          mSelectPosValue.remove(position);
        tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
        mSelectAdapter.notifyDataSetChanged();
        mSecondAdapter.notifyDataSetChanged();
      }
    });

    mFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        mSelectPosition = position;
        mFirstAdapter.notifyDataSetChanged();
        mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
        // The lookup reads the current category at layout time: headers take both spans and other
        // entries take one.
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            int size = 1;
            if (mDataList.get(mSelectPosition).getList().get(position).isTitle()) {
              size = 2;
            }
            return size;
          }
        });
      }
    });

    mSecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        TypePosEntity entity = mSecondAdapter.getItem(position);
        if (entity == null) return;
        // Header rows only label a group and can't be picked.
        if (entity.isTitle()) return;
        // Tapping a selected item again deselects it. The title and the id are removed at the
        // same index so the two lists stay aligned.
        if (mSelectPos.contains(entity.getTitle())) {
          int index = mSelectPos.indexOf(entity.getTitle());
          mSelectPos.remove(index);
          mSelectPosValue.remove(index);
          tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
          mSelectAdapter.notifyDataSetChanged();
          mSecondAdapter.notifyDataSetChanged();
        } else if (mSelectPos.size() == 3) {
          showMessage("最多选3个职位类别");
        } else {
          mSelectPos.add(entity.getTitle());
          mSelectPosValue.add(entity.getId());
          tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
          mSelectAdapter.notifyDataSetChanged();
          mSecondAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public void initData(Bundle bundle) {
    super.initData(bundle);

    String typePost = getIntent().getStringExtra("TypePost");
    String typePostValue = getIntent().getStringExtra("TypePostValue");

    mSelectPos.clear();
    mSelectPosValue.clear();
    if (!TextUtils.isEmpty(typePost)) {
      // The + is escaped because split takes a regular expression; e.g. TypePost A+B with
      // TypePostValue 3,9 gives titles [A, B] and ids [3, 9], and the count reads （2/3）.
      mSelectPos.addAll(Arrays.asList(typePost.split("\\+")));
      mSelectPosValue.addAll(Arrays.asList(typePostValue.split(",")));
    }

    tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
    mSelectAdapter.setNewData(mSelectPos);
  }

  @OnClick({R.id.btnClear, R.id.btnSave})
  public void onAppClick(View view) {
    // Clear empties both lists and rebinds the strip to mSelectPos; save needs at least one pick,
    // else it shows a message and the screen stays open.
    if (view.getId() == R.id.btnClear) {
      mSelectPos.clear();
      mSelectPosValue.clear();
      tvSelectCount.setText("（" + mSelectPos.size() + "/3）");
      mSelectAdapter.setNewData(mSelectPos);
      mSecondAdapter.notifyDataSetChanged();
    }
    else if (view.getId() == R.id.btnSave) {
      if (mSelectPos.isEmpty()) {
        showMessage("至少选择一个意向岗位");
      } else {
        Intent intent = new Intent();
        intent.putExtra("TypePost", StringUtils.join(mSelectPos, "+"));
        intent.putExtra("TypePostValue", StringUtils.join(mSelectPosValue, ","));
        setResult(RESULT_OK, intent);
        finish();
      }
    }
  }

  public void getTypePosSuccess(List<TypePosEntity> datas) {
    mDataList.clear();
    for (TypePosEntity item : datas) {
      // flatten the third level, each group headed by a title entry
      List<TypePosEntity> innerDatas = new ArrayList<>();
      for (TypePosEntity innerItem : item.getList()) {
        // Each second-level entry contributes a header built from its title, then its own
        // children; e.g. children A with [a1, a2] and B with [b1] become [A, a1, a2, B, b1]. The
        // header is inserted into the child's own list, whose elements are then copied in.
        TypePosEntity titleEntity = new TypePosEntity(innerItem.getTitle());
        innerItem.getList().add(0, titleEntity);
        innerDatas.addAll(innerItem.getList());
      }
      // The first-level item keeps this flat list in place of its second level, so the grid shows
      // it directly.
      item.setList(innerDatas);
      mDataList.add(item);
    }

    mFirstAdapter.setNewData(mDataList);
    // Opens on the category at mSelectPosition, which is 0 unless changed, and installs the same
    // span rule as a category click.
    mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
    mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        int size = 1;
        if (mDataList.get(mSelectPosition).getList().get(position).isTitle()) {
          size = 2;
        }
        return size;
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_filter_typepos;
  }
}
