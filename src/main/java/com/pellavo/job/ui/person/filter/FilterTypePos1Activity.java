/*
 * Lets the user pick one intended position from a two-column list and returns it to the caller.
 * The presenter's getTypePos result arrives in getTypePosSuccess, which prepends an all-categories
 * entry to the first column and an all entry to each category's children. Tapping a child, or the
 * all entry, finishes with posName and postype extras. Ids passed in as TypePostValue pick the
 * opening category and decide which child is highlighted, and mSelectPosition, an index into
 * mDataList, is shared by both adapters and the click handlers.
 */
package com.pellavo.job.ui.person.filter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.TypePosEntity;
import com.pellavo.job.present.person.filter.FilterTypePos1Present;
import com.pellavo.job.ui.base.BasePersonActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterTypePos1Activity extends BasePersonActivity<FilterTypePos1Present> {
  @BindView(R.id.rvFirstType)
  RecyclerView rvFirstType;
  @BindView(R.id.rvSecondType)
  RecyclerView rvSecondType;

  private List<TypePosEntity> mDataList = new ArrayList<>();
  /**
   * Starts at 1 because index 0 of mDataList is the all-categories entry inserted in
   * getTypePosSuccess, so 1 is the first real category.
   */
  private int mSelectPosition = 1;
  /**
   * Ids of the caller's previous choice; initData fills it from a fixed-size list, and tapping the
   * delete icon swaps it for an empty list.
   */
  private List<String> mLastSelectIds = new ArrayList<>();
  private Drawable drawableDelete;

  private BaseQuickAdapter<TypePosEntity, BaseViewHolder> mFirstAdapter = new BaseQuickAdapter<TypePosEntity, BaseViewHolder>(R.layout.item_typepos_first) {
    @Override
    protected void convert(BaseViewHolder helper, TypePosEntity item) {
      helper.setText(R.id.tvTitle, item.getTitle());
      // Only the row at mSelectPosition gets the white background, so every change of
      // mSelectPosition must be followed by notifyDataSetChanged.
      if (mSelectPosition == helper.getAdapterPosition()) {
        helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#ffffff"));
      } else {
        helper.setBackgroundColor(R.id.tvTitle, Color.parseColor("#f1f1f1"));
      }
    }
  };

  private BaseQuickAdapter<TypePosEntity, BaseViewHolder> mSecondAdapter = new BaseQuickAdapter<TypePosEntity, BaseViewHolder>(R.layout.item_typepos_second) {
    @Override
    protected void convert(BaseViewHolder helper, TypePosEntity item) {
      ImageView imvDelete = helper.getView(R.id.imv_delete);
      if (isSelected(item)) {
        helper.setBackgroundRes(R.id.rl_root, R.drawable.shape_dbefe7_stroke1_339965);
        imvDelete.setVisibility(View.VISIBLE);
      } else {
        helper.setBackgroundColor(R.id.rl_root,Color.parseColor("#F1F1F1"));
        imvDelete.setVisibility(View.GONE);
      }
      helper.setText(R.id.tvTitle, item.getTitle());
      helper.setTextColor(R.id.tvTitle,Color.parseColor("#ff333333"));
      // Clearing the choice drops the previous ids and goes back to the first real category,
      // reloading its children so that no row stays highlighted.
      imvDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mSelectPosition = 1;
          mLastSelectIds = new ArrayList<>();
          mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
          mFirstAdapter.notifyDataSetChanged();
        }
      });
    }
  };

  @Override
  public FilterTypePos1Present newP() {
    return new FilterTypePos1Present();
  }

  @Override
  public void bindUI(View rootView) {
    super.bindUI(rootView);
    addBackButton();
    setAppTitle("意向岗位");

    rvFirstType.setLayoutManager(new LinearLayoutManager(context));
    rvFirstType.setAdapter(mFirstAdapter);
    rvSecondType.setLayoutManager(new LinearLayoutManager(context));
    rvSecondType.setAdapter(mSecondAdapter);
  }

  @Override
  public void bindEvent() {
    super.bindEvent();
    mFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        TypePosEntity entity = mFirstAdapter.getItem(position);
        if (entity == null) return;
        // Only the prepended all-categories entry has an empty id here; choosing it returns empty
        // posName and postype at once.
        if (TextUtils.isEmpty(entity.getId())) {
          Intent intent = new Intent();
          intent.putExtra("posName", "");
          intent.putExtra("postype", "");
          setResult(RESULT_OK, intent);
          finish();
        } else {
          mSelectPosition = position;
          mFirstAdapter.notifyDataSetChanged();
          mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
        }
      }
    });

    mSecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        TypePosEntity entity = mSecondAdapter.getItem(position);
        if (entity == null) return;
        // The all entry, or the all-categories row, returns the whole category: its title as the
        // name and the ids of all its children from join.
        if (TextUtils.isEmpty(entity.getId()) || mSelectPosition == 0) {
          Intent intent = new Intent();
          intent.putExtra("posName", mDataList.get(mSelectPosition).getTitle());
          intent.putExtra("postype", join(mDataList.get(mSelectPosition).getList()));
          setResult(RESULT_OK, intent);
          finish();
        } else {
        Intent intent = new Intent();
        intent.putExtra("posName", entity.getTitle());
        intent.putExtra("postype",entity.getId());
        setResult(RESULT_OK, intent);
        finish();
        }
      }
    });
  }

  //岗位是否被选中
  private boolean isSelected(TypePosEntity entity) {
    // With one previous id only the matching child is highlighted; with several, e.g.
    // TypePostValue 12,13, only the all entry with its empty id is; with none, nothing is.
    if (mLastSelectIds.size() ==1){
      return mLastSelectIds.contains(entity.getId());
    } else if (mLastSelectIds.size()>1 && TextUtils.isEmpty(entity.getId())) {
      return true;
    }

    return false;
  }

  @Override
  public void initData(Bundle bundle) {
    super.initData(bundle);
    // getTypePosSuccess reads mLastSelectIds to choose the opening category, so the ids set below
    // must be in place by the time that result is delivered.
    getP().getTypePos();

    drawableDelete = ContextCompat.getDrawable(context, R.mipmap.ic_filter_area_delete);
    if (null != drawableDelete)
      drawableDelete.setBounds(0, 0, drawableDelete.getMinimumWidth(), drawableDelete.getMinimumHeight());
    if (getIntent().getExtras() != null) {
      String typePost = getIntent().getExtras().getString("TypePost", "");
      String typePostValue = getIntent().getExtras().getString("TypePostValue", "");
      if (!TextUtils.isEmpty(typePostValue)) {
        String[] ids = typePostValue.split(",");
        Log.d("xxxx", "typePost:" + typePost + " typePostValue:" + typePostValue + " length:" + ids.length);

        mLastSelectIds = Arrays.asList(ids);
      }
    }
  }

  public void getTypePosSuccess(List<TypePosEntity> datas) {
    mDataList.clear();
    for (TypePosEntity item : datas) {
      //需要提前设置三级分类的岗位，是否默认被选中
      for (TypePosEntity listEntity : item.getList()) {
        // Prefixing with an empty string compares the id as text against the split strings. The +1
        // accounts for the all-categories entry added below, and if ids fall in several categories
        // the last one wins.
        if (mLastSelectIds.contains("" + listEntity.getId())) {
          mSelectPosition = datas.indexOf(item) + 1;
        }
      }
    }
    for (TypePosEntity item : datas) {
      //二级分类添加"全部"
      item.getList().add(0, new TypePosEntity("", "全部"));
    }
    //一级分类添加"全部类别"
    mDataList.add(0, new TypePosEntity("", "全部类别"));
    mDataList.addAll(datas);
    mFirstAdapter.setNewData(mDataList);
    // Example: if id 12 sits in the third category of datas, mSelectPosition becomes 3 and that
    // category's children, headed by the all entry, show first.
    mSecondAdapter.setNewData(mDataList.get(mSelectPosition).getList());
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_filter_typepos1;
  }
  private String join(List<TypePosEntity> list) {
    // Starts at 1 to skip the all entry prepended to every child list; children with ids [empty,
    // 5, 7] give 5,7, and a list holding only the all entry gives an empty string.
    if (list == null || list.isEmpty()) {
      return "";
    } else {
      StringBuilder result = new StringBuilder();
      for(int i=1;i<list.size();i++) {
        result.append(list.get(i).getId());
        if (i != list.size() - 1) {
          result.append(",");
        }
      }
      return result.toString();
    }
  }
}
