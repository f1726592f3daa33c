/*
 * Shows a job seeker's position search: a search box, three filter buttons and a paged list of
 * positions fetched through SearchPositionPresent. Every search condition lives in the query map
 * plus the raw queryMore suffix, and toQueryString flattens them into the string sent with each
 * getPositionList call. Typing, the search button, filter results, bus events and pull-to-refresh
 * set page back to 1 before requesting, while load-more increments it. getPositionListSuccess and
 * showError read page when a response arrives to choose between replacing and appending rows. When
 * hosted by PersonMainActivity the back and cancel buttons are hidden and the search button stays
 * visible.
 */
package com.pellavo.job.ui.person.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.event.SearchKeyEvent;
import com.pellavo.job.present.person.main.SearchPositionPresent;
import com.pellavo.job.ui.base.BasePersonFragment;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.filter.FilterAddressActivity;
import com.pellavo.job.ui.person.filter.FilterMoreActivity;
import com.pellavo.job.ui.person.filter.FilterTypePos1Activity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.pellavo.job.util.HistoryHelper;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.List;

/**
 * 求职者 - 搜索职位
 */
public class SearchPositionFragment extends BasePersonFragment<SearchPositionPresent> {

    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvFilterAddress)
    TextView tvFilterAddress;
    @BindView(R.id.tvFilterType)
    TextView tvFilterType;
    @BindView(R.id.tvFilterMore)
    TextView tvFilterMore;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.imvBack)
    ImageView imvBack;

    /**
     * Page to request next. The result handlers read this field when the response arrives, so the
     * value set before the request decides the outcome: 1 replaces the list, any higher value
     * appends to it.
     */
    private int page = 1;
    /**
     * Named request parameters; this class writes only key, area and postype. Each entry becomes
     * &name=value in toQueryString.
     */
    private ArrayMap<String, String> query = new ArrayMap<>();
    /**
     * Query text from the more-filter screen. toQueryString appends it unchanged after the map
     * entries, so it must carry its own separators. Empty means no extra filter.
     */
    private String queryMore = "";

    @Override
    public SearchPositionPresent newP() {
        return new SearchPositionPresent();
    }

    @Override
    protected boolean showMessage() {
        return false;
    }

    /**
     * initData reads these same bundle keys, so renaming one here means renaming it there too.
     * Null values are stored as given; Bundle.getString with a default later reads them back as
     * empty strings.
     */
    public static SearchPositionFragment newInstance(String key,String postType,
                                                     String postName,String moreKey,String moreValue) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword",key);//查询关键字
        bundle.putString("posType",postType);//职位类别
        bundle.putString("posName",postName);//职位类别名字
        bundle.putString("moreKey",moreKey);//更多筛选
        bundle.putString("moreValue",moreValue);//更多筛选值
        SearchPositionFragment fragment = new SearchPositionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The click handler set in bindEvent would finish the host activity, so the back arrow is
        // hidden when PersonMainActivity is the host.
        if(getActivity() instanceof PersonMainActivity){
            imvBack.setVisibility(View.GONE);
        }
        // Top padding equal to the status bar height keeps the search bar below the status bar.
        layoutTop.setPadding(0, QfDeviceUtils.getStatusBarHeightNew(context),0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // mAdapter is set by a field initializer, so it already exists here even though it is
        // declared further down.
        recyclerView.setAdapter(mAdapter);
        //求职者首页搜索不需要显示取消按钮
        if(getActivity() instanceof PersonMainActivity){
            btnCancel.setVisibility(View.GONE);
            btnSearch.setVisibility(View.VISIBLE);
        }

        // After login the list reloads from page 1. getPositionListSuccess adds the login prompt
        // row only for logged-out users, so the reloaded first page no longer has it.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent loginEvent) {
                page = 1;
                getP().getPositionList(page, toQueryString());
            }
        });

        // A keyword sent from elsewhere replaces the whole search. Labels, tags and the query map
        // are reset so that no earlier area, category or more filter is sent with the new request.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<SearchKeyEvent>() {
            @Override
            public void onEvent(SearchKeyEvent searchKeyEvent) {
                etSearch.setText(searchKeyEvent.getKey());
                //将筛选全部还原
                //工作地点
                tvFilterAddress.setText("工作地点");
                tvFilterAddress.setTag("");
                tvFilterAddress.setTextColor(Color.parseColor("#333333"));
                //职位类别
                tvFilterType.setTextColor(Color.parseColor("#333333"));
                tvFilterType.setText("职位类别");
                tvFilterType.setTag("");
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_nor);//更多类别
                // setCompoundDrawables draws nothing unless bounds are set first, which is why
                // every drawable here gets setBounds before use.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilterMore.setCompoundDrawables(drawable,null,null,null);
                tvFilterMore.setTextColor(Color.parseColor("#333333"));
                tvFilterMore.setTag("");

                //重置请求条件
                query = new ArrayMap<>();//先按页面重置请求数据
                queryMore = "";
                page = 1;
                query.put("key", searchKeyEvent.getKey());
                getP().getPositionList(page, toQueryString());
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        //搜索框回车搜索事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    query.put("key", UiHelper.getTextString(etSearch));
                    getP().getPositionList(page, toQueryString());
                    // The keyword is saved to search history after the request starts, even when
                    // it is empty.
                    HistoryHelper.saveSearchPosition(UiHelper.getTextString(etSearch));
                    QMUIKeyboardHelper.hideKeyboard(etSearch);
                    return true;
                }
                return false;
            }
        });

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null){
                    getActivity().finish();
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box reloads at once with an empty keyword and keeps the area,
                // category and more filters. Edits that still leave text send no request; the user
                // has to press search.
                if (s.length() == 0) {
                    //重置请求条件
                    query.put("key", "");
                    page = 1;
                    // Posted so the scroll runs after the view's pending work instead of during
                    // the text callback.
                    recyclerView.post(()->{
                        recyclerView.smoothScrollToPosition(0);
                    });
                    getP().getPositionList(page, toQueryString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //求职者首页搜索不需要监听按钮变化
                if (!(getActivity() instanceof PersonMainActivity)) {
                    if (editable.toString().length() > 0) {
                        btnSearch.setVisibility(View.VISIBLE);
                    } else {
                        btnSearch.setVisibility(View.GONE);
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(this::onRefresh);

        // Load-more advances page before requesting, so the response takes the append branch. For
        // example, after the first load page goes from 1 to 2.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getP().getPositionList(page, toQueryString());
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a position with no item; then nothing opens.
            PositionListEntity data = mAdapter.getItem(position);
            if (data == null) {
                return;
            }
            Router.newIntent(context)
                    .to(PositionDetailsActivity.class)
                    .putInt("PosId", data.getPosId())
                    .launch();
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // btnLogin is the only child view that convert registers for clicks, and it lives
                // in the login prompt row.
                if(view.getId() == R.id.btnLogin){
                    Router.newIntent(context).to(LoginCodeActivity.class).launch();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //重置请求条件
        page = 1;

        if(getArguments() != null){
            // A null keyword reads back as the empty default here, so the else branch covers both
            // null and empty.
            String keyword = getArguments().getString("keyword","");
            if (!TextUtils.isEmpty(keyword)) {
                query.put("key", keyword);
                etSearch.setText(keyword);
            }else{
               // key is always present, even when empty, so every request carries a key parameter.
               query.put("key", "");
            }
            String postType = getArguments().getString("posType","");
            String postName = getArguments().getString("posName","");
            // A category is applied only when both its id and its name are given.
            if(!TextUtils.isEmpty(postType) && !TextUtils.isEmpty(postName)){
                setPosFilter(postType, postName);
            }
            String moreKey = getArguments().getString("moreKey","");
            String moreValue = getArguments().getString("moreValue","");
            // Called even when both values are empty; it then sets queryMore to empty and draws
            // the neutral more-filter state.
            setMoreFilter(moreKey, moreValue);
        }else{
            query.put("key", "");
        }
        getP().getPositionList(page, toQueryString());
    }

    @OnClick({R.id.tvFilterAddress, R.id.tvFilterType, R.id.tvFilterMore, R.id.btnSearch, R.id.btnCancel})
    public void onAppClick(View view) {
        switch (view.getId()) {
            // Request codes 101, 102 and 103 tie each filter screen to its own branch in
            // onActivityResult.
            case R.id.tvFilterAddress:
                Intent intent = new Intent(context, FilterAddressActivity.class);
                // The current area id, kept in the tag, lets the picker show the existing choice.
                intent.putExtra("addressId",tvFilterAddress.getTag().toString());
                startActivityForResult(intent, 101);
                break;
            case R.id.tvFilterType:
                // An empty tag means no category is chosen, so the picker opens without a
                // preselection. Otherwise the current name and id are passed as extras.
                if(TextUtils.isEmpty(tvFilterType.getTag().toString())){
                    startActivityForResult(new Intent(context, FilterTypePos1Activity.class), 102);
                }else{
                    Intent intentPos = new Intent(context, FilterTypePos1Activity.class);
                    intentPos.putExtra("TypePost",""+tvFilterType.getText().toString());
                    intentPos.putExtra("TypePostValue",""+tvFilterType.getTag().toString());
                    startActivityForResult(intentPos, 102);
                }
                break;
            case R.id.tvFilterMore:
                Intent intentMore = new Intent(context, FilterMoreActivity.class);
                // The tag holds the key string last given to setMoreFilter.
                intentMore.putExtra("typeKeys",tvFilterMore.getTag().toString());
                startActivityForResult(intentMore, 103);
                break;
            case R.id.btnSearch:
                // Same steps as the keyboard search action in bindEvent: restart at page 1 with
                // the typed keyword, save history and hide the keyboard.
                page = 1;
                query.put("key", UiHelper.getTextString(etSearch));
                getP().getPositionList(page, toQueryString());
                HistoryHelper.saveSearchPosition(UiHelper.getTextString(etSearch));
                QMUIKeyboardHelper.hideKeyboard(etSearch);
                break;
            case R.id.btnCancel:
                // Cancel closes the host only outside PersonMainActivity; on PersonMainActivity,
                // bindUI hides the button anyway.
                if (!(getActivity() instanceof PersonMainActivity)) {
                    if(getActivity() != null){
                        getActivity().finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Filter-地址
        if (resultCode == Activity.RESULT_OK && requestCode == 101 && data != null) {
            String addressName = data.getStringExtra("addressName");
            String addressId = data.getStringExtra("addressId");
            // An empty id clears the area filter, giving the default label, neutral color and down
            // arrow. Otherwise the chosen name is shown highlighted with an up arrow.
            if (TextUtils.isEmpty(addressId)) {
                tvFilterAddress.setText("工作地点");
                tvFilterAddress.setTextColor(Color.parseColor("#333333"));
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_down);//选择地址按钮
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilterAddress.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvFilterAddress.setText(addressName);
                tvFilterAddress.setTextColor(Color.parseColor("#FF6600"));
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_up);//选择地址按钮
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilterAddress.setCompoundDrawables(null, null, drawable, null);
            }
            tvFilterAddress.setTag(addressId);
            // The area entry is written even when the id is empty, so the request then sends area
            // with no value. A null id is appended as the text null.
            query.put("area", addressId);
            // The spinner is turned on by hand because onRefresh is called directly rather than by
            // a swipe. getPositionListSuccess or showError turns it off.
            refreshLayout.setRefreshing(true);
            recyclerView.post(()->{
                recyclerView.smoothScrollToPosition(0);
            });
            onRefresh();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 102 && data != null) {//FilterType
            String typePost = data.getStringExtra("postype");
            String typeName = data.getStringExtra("posName");

            setPosFilter(typePost, typeName);
            refreshLayout.setRefreshing(true);
            recyclerView.post(()->{
                recyclerView.smoothScrollToPosition(0);
            });
            onRefresh();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 103 && data != null) {//FilterMore
            String moreKey = data.getStringExtra("key");
            String moreValue = data.getStringExtra("value");
            setMoreFilter(moreKey, moreValue);
            refreshLayout.setRefreshing(true);
            recyclerView.post(()->{
                recyclerView.smoothScrollToPosition(0);
            });
            onRefresh();
        }
    }

    /**
     * Stores value as the raw query suffix and key as the button tag. The button is highlighted
     * only when value is non-empty and key differs from the literal 0,0,0,0, compared here. For
     * example, key 0,0,0,0, with a non-empty value shows the neutral icon while value is still
     * sent.
     */
    private void setMoreFilter(String key, String value){
        queryMore = value;
        if (!TextUtils.isEmpty(value) && !"0,0,0,0,".equals(key)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFilterMore.setCompoundDrawables(drawable,null,null,null);
            tvFilterMore.setTextColor(Color.parseColor("#FF6600"));
        }else{
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFilterMore.setCompoundDrawables(drawable,null,null,null);
            tvFilterMore.setTextColor(Color.parseColor("#333333"));
        }
        tvFilterMore.setTag(key);
    }

    /**
     * An empty posType resets the category button to its default label, empty tag and down arrow.
     * Otherwise the button shows posName highlighted with an up arrow and keeps the id in the tag.
     * postype is written to the query in both cases, so a reset sends it empty.
     */
    private void setPosFilter(String posType, String posName){
        if(TextUtils.isEmpty(posType)){
            tvFilterType.setTextColor(Color.parseColor("#333333"));
            tvFilterType.setText("职位类别");
            tvFilterType.setTag("");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFilterType.setCompoundDrawables(null, null, drawable, null);
        }else{
            tvFilterType.setTextColor(Color.parseColor("#FF6600"));
            tvFilterType.setText(posName);
            tvFilterType.setTag(posType);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_filter_more_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFilterType.setCompoundDrawables(null, null, drawable, null);
        }
        query.put("postype", posType);
    }

    /**
     * Shared by swipe refresh and the filter results: restarts at page 1 with the current
     * conditions.
     */
    private void onRefresh() {
        page = 1;
        getP().getPositionList(page, toQueryString());
    }

    public void getPositionListSuccess(List<PositionListEntity> list) {
        if (page == 1) {
            if(!UserHelper.isLogin()){
                // For logged-out users, a type-2 placeholder is inserted into the given list as
                // the third row, but only when more than two items came back. For example, 10
                // items become 11 with the prompt at index 2, while 2 items get no prompt.
                if(list.size() > 2){
                    list.add(2,new PositionListEntity(2));
                }
            }
            mAdapter.setNewData(list);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(list);
            // An empty later page adds nothing, and loadMoreEnd marks the end of the list; a
            // non-empty page only completes the current load.
            if (list.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
        // A first-page failure empties the list and stops the spinner. On a later page load-more
        // is ended, and page keeps its advanced value.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Rows share one layout with two sections: type 2 shows only the login prompt and any other
     * type shows the position details.
     */
    private BaseQuickAdapter<PositionListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<PositionListEntity, BaseViewHolder>(R.layout.item_position) {

        @Override
        protected void convert(BaseViewHolder helper, PositionListEntity item) {
            //type 2：未登录提示
            if(item.getType() == 2){
                helper.setGone(R.id.layoutNoLogin,true);
                helper.setGone(R.id.layoutPosition,false);
                helper.addOnClickListener(R.id.btnLogin);
            }else{
                helper.setGone(R.id.layoutNoLogin,false);
                helper.setGone(R.id.layoutPosition,true);
                // posTop 1 selects one state icon and any other non-zero value selects the other;
                // 0 hides the icon.
                helper.setImageResource(R.id.tvPositionState, item.getPosTop() == 1 ? R.mipmap.icon_state_rz : R.mipmap.icon_state_jp);
                helper.setGone(R.id.tvPositionState, item.getPosTop() != 0);
                helper.setText(R.id.tvTitle, item.getPosName());
                helper.setText(R.id.tvDetails, item.getArea());
                helper.setText(R.id.tvDetails1, item.getWorkAge());
                helper.setText(R.id.tvDetails2, item.getDegree());
                helper.setText(R.id.tvName, item.getComName());
                helper.setText(R.id.tvMonthlySalary, item.getPay());
                helper.setText(R.id.tvTime, item.getUpdateTime());
                //职位名称
                if(TextUtils.isEmpty(item.getComPosName())){
                    helper.setText(R.id.tvHr, item.getLinkMan());
                }else{
                    //联系人-职位名称
                    helper.setText(R.id.tvHr, item.getLinkMan()+" - "+item.getComPosName());
                }
                // The logo view is shown and loaded only for a non-empty logo that differs from
                // the fixed address compared here; otherwise it is hidden.
                if(!TextUtils.isEmpty(item.getLogo()) && !"https://img.jobsite.example/ComLogo/default.gif".equals(item.getLogo())){
                    helper.setGone(R.id.ivHead,true);
                    ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.ivHead), item.getLogo(), null);
                }else{
                    helper.setGone(R.id.ivHead,false);
                }
            }
        }
    };

    /**
     * Joins each map entry as &name=value, then appends queryMore unchanged. For example, key=java
     * and postype=12 with an empty queryMore give &key=java&postype=12, in the map's own iteration
     * order, which need not be insertion order.
     */
    private String toQueryString() {
        StringBuilder sb = new StringBuilder();
        for (String key : query.keySet()) {
            sb.append("&");
            sb.append(key);
            sb.append("=");
            sb.append(query.get(key));
        }
        sb.append(queryMore);
        return sb.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_search_position;
    }

}
