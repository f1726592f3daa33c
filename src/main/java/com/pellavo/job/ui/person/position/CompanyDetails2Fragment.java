/*
 * Lists the positions returned for a user id in a RecyclerView without pull-to-refresh, and opens
 * PositionDetailsActivity with the tapped position's id. newInstance stores the id in the
 * arguments, initData reads it and calls getCompanyPosList, and setCompanyPosListSuccess puts the
 * response list into the adapter. No presenter is used; the fragment calls the service itself.
 */
package com.pellavo.job.ui.person.position;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.entity.CompanyDetailsEntity;
import com.pellavo.job.entity.CompanyPosListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.base.BasePersonFragment;

import java.util.List;

public class CompanyDetails2Fragment extends BasePersonFragment {
    private CompanyDetailsEntity mEntity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private BaseQuickAdapter<CompanyPosListEntity, BaseViewHolder> mAdapter
            = new BaseQuickAdapter<CompanyPosListEntity, BaseViewHolder>(R.layout.item_rec_position) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyPosListEntity item) {
            // posTop 1 selects the first state icon and any other value selects the second;
            // setGone on the next line decides whether the badge shows.
            helper.setImageResource(R.id.tvPositionState, item.getPosTop() == 1 ? R.mipmap.icon_state_rz : R.mipmap.icon_state_jp);
            // The badge shows whenever posTop is not 0; for example, posTop 0 hides it, 1 shows
            // the first icon and 2 shows the second.
            helper.setGone(R.id.tvPositionState,item.getPosTop()!=0);
            helper.setText(R.id.tvTitle, item.getPosName());
            helper.setText(R.id.tvMonthlySalary, item.getPay());
            // Joins area, work age and degree with " | ", giving for example "A | B | C"; by
            // string concatenation, a null field shows as "null".
            helper.setText(R.id.tvDetails, item.getArea() + " | " + item.getWorkAge() + " | " + item.getDegree());
            helper.setText(R.id.tvTime, item.getDate());
        }
    };
    /**
     * Stays 0 when the fragment has no arguments.
     */
    int mUserId;

//    =================== 创建Fragment =======================

    public static CompanyDetails2Fragment newInstance(int userId) {
        CompanyDetails2Fragment fragment = new CompanyDetails2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mUserId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Turns off the pull-to-refresh gesture; the list is loaded once from initData.
        refreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, and the click is then
                // ignored.
                CompanyPosListEntity entity = mAdapter.getItem(position);
                if (entity == null) {
                    return;
                }
                Router.newIntent(context)
                        .to(PositionDetailsActivity.class)
                        .putInt("PosId", entity.getPosId())
                        .launch();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null)
            mUserId = getArguments().getInt("mUserId", 0);
        // Requests once per initData call; there is no paging, and the whole list arrives in a
        // single response.
        getCompanyPosList(mUserId);
    }

    /**
     * 获取岗位列表
     */
    public void getCompanyPosList(int userId) {
        // Unlike the company details request, no loading indicator is shown, and onFail does
        // nothing, so the list keeps its previous contents on error.
        Api.getPersonService().getCompanyPosList(userId)
                .compose(XApi.<HttpResult<List<CompanyPosListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanyPosListEntity>>>getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyPosListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyPosListEntity>> data) {
                        setCompanyPosListSuccess(data.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }


    /**
     * 请求成功
     */
    public void setCompanyPosListSuccess(List<CompanyPosListEntity> list) {
        // setNewData replaces the adapter's current items rather than appending to them.
        mAdapter.setNewData(list);
    }
}
