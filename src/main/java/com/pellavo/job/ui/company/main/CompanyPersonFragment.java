/*
 * Shows the company-side list of people, with a search entry and three filter buttons above an
 * embedded CommonPersonDisplayFragment. Each filter button opens a picker activity for a result.
 * onActivityResult writes the picked value into the embedded fragment's query map or its
 * extra-filter setting, updates the button's label, color and tag, and then asks the embedded
 * fragment to refresh. The button tags hold the current selections and are passed back to the
 * pickers as extras. setSearchKey feeds a keyword into the same query.
 */
package com.pellavo.job.ui.company.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.present.company.main.CompanyPersonPresent;
import com.pellavo.job.ui.base.BaseCompanyFragment;
import com.pellavo.job.ui.company.filter.FilterAddressActivity;
import com.pellavo.job.ui.company.filter.FilterMoreActivity;
import com.pellavo.job.ui.company.search.SearchPersonActivity;
import com.pellavo.job.ui.person.filter.FilterTypePos1Activity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CompanyPersonFragment extends BaseCompanyFragment<CompanyPersonPresent> {

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.tvFilterType)
    TextView tvFilterType;
    @BindView(R.id.tvFilterAddress)
    TextView tvFilterAddress;
    @BindView(R.id.tvFilterMore)
    TextView tvFilterMore;
    /**
     * Read from the arguments in initData; when true, the top filter bar is hidden.
     */
    private boolean isSearch = false;
    private ArrayMap<String, String> query = new ArrayMap<>();
    private String queryMore = "";
    /**
     * Created together with the fragment and loaded into the layout in bindUI; every filter change
     * goes through this one instance, which holds the query built so far.
     */
    private CommonPersonDisplayFragment displayFragment=new CommonPersonDisplayFragment();

    /**
     * Use this factory instead of the constructor so isSearch travels in the arguments Bundle and
     * survives fragment recreation.
     */
    public static CompanyPersonFragment newInstance(boolean isSearch) {
        CompanyPersonFragment fragment=new CompanyPersonFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isSearch",isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public CompanyPersonPresent newP() {
        return new CompanyPersonPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        loadRootFragment(R.id.fl_person_display,displayFragment);
        // Pads the top bar by the status bar height so its content starts below the status bar.
        layoutTop.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context),0,0);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

    }

    @Override
    protected boolean showMessage() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments, isSearch stays false and the bar keeps the visibility set in the
        // layout.
        if (getArguments()!=null){
            isSearch=getArguments().getBoolean("isSearch");
            layoutTop.setVisibility(isSearch?View.GONE:View.VISIBLE);
        }
    }

    @OnClick({R.id.etSearch, R.id.tvFilterType, R.id.tvFilterAddress, R.id.tvFilterMore})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.etSearch:
                Router.newIntent(context).to(SearchPersonActivity.class).launch();
                break;
            case R.id.tvFilterType:
                Intent intent2;
                // The tag holds the selected type id; when it is empty the picker opens without
                // extras, otherwise the current name and id are passed in.
                if (TextUtils.isEmpty(tvFilterType.getTag().toString())) {
                    intent2 = new Intent(context, FilterTypePos1Activity.class);
                } else {
                    intent2 = new Intent(context, FilterTypePos1Activity.class);
                    intent2.putExtra("TypePost", tvFilterType.getText().toString());
                    intent2.putExtra("TypePostValue", tvFilterType.getTag().toString());
                }
                // Request codes 101, 102 and 103 tell onActivityResult which picker answered.
                startActivityForResult(intent2, 102);
                break;
            case R.id.tvFilterAddress:
                Intent intent1 = new Intent(context, FilterAddressActivity.class);
                intent1.putExtra("addressId", tvFilterAddress.getTag().toString());
                startActivityForResult(intent1, 101);
                break;
            case R.id.tvFilterMore:
                Intent intent3 = new Intent(context, FilterMoreActivity.class);
                intent3.putExtra("typeKeys", tvFilterMore.getTag().toString());
                startActivityForResult(intent3, 103);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only when the picker returned RESULT_OK with data; a cancelled
        // picker leaves the filters and the list untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 101 && data != null) {
            String name = data.getStringExtra("addressName");
            String id = data.getStringExtra("addressId");
            // An empty id restores the default label in the first color; any other id shows the
            // picked name in the second color.
            if (TextUtils.isEmpty(id)) {
                tvFilterAddress.setText("工作地点");
                tvFilterAddress.setTextColor(Color.parseColor("#333333"));
            } else {
                tvFilterAddress.setText(name);
                tvFilterAddress.setTextColor(Color.parseColor("#FF6600"));
            }
            tvFilterAddress.setTag(id);
            // The id goes under 'area' exactly as returned, so clearing the address writes the
            // empty or null value rather than removing the key.
            displayFragment.getQuery().put("area",id);
            onRefresh();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 102 && data != null) {
            String typeName = data.getStringExtra("posName");
            String typeId = data.getStringExtra("postype");
            if (TextUtils.isEmpty(typeId)) {
                tvFilterType.setTextColor(Color.parseColor("#333333"));
                tvFilterType.setText("职位类别");
                tvFilterType.setTag("");
            } else {
                tvFilterType.setTextColor(Color.parseColor("#FF6600"));
                tvFilterType.setText(typeName);
                tvFilterType.setTag(typeId);
            }
            // The same applies to 'postype': a cleared type writes the returned empty or null
            // value under that key.
            displayFragment.getQuery().put("postype",typeId);
            onRefresh();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 103 && data != null) {
            String typeKeys = data.getStringExtra("key");
            // The 'value' extra becomes the embedded fragment's extra-filter setting, while the
            // 'key' extra is kept only as the button tag for the next launch of the picker.
            queryMore = data.getStringExtra("value");
            displayFragment.setQueryMore(queryMore);
            if (TextUtils.isEmpty(queryMore)) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are first set to its minimum size; the icon and color depend on whether any
                // extra filter is set.
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilterMore.setCompoundDrawables(drawable, null, null, null);
                tvFilterMore.setTextColor(Color.parseColor("#333333"));
            }else{
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilterMore.setCompoundDrawables(drawable, null, null, null);
                tvFilterMore.setTextColor(Color.parseColor("#FF6600"));

            }
            tvFilterMore.setTag(typeKeys);
            onRefresh();
        }
    }

    private void onRefresh() {
        displayFragment.onRefresh();
    }

     /**
      * Stores the keyword under 'key' in the embedded fragment's query, replacing any earlier
      * keyword, and reloads the list.
      */
     public void setSearchKey(String key){
        displayFragment.getQuery().put("key",key);
        onRefresh();
     }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_person;
    }
}
