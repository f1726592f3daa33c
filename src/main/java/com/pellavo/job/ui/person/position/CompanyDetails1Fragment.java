/*
 * Shows one company's address, description and photo cover, loaded over the network using the
 * company id passed in the fragment arguments. newInstance stores the id, initData reads it and
 * calls getCompanyDetails, and the response reaches setCompanyDetailsSuccess, which fills the
 * views and stores the entity in mEntity. onAppClick reads mEntity to open a map screen, or
 * toggles the description between five lines and unlimited lines. A Transferee is created in
 * bindUI and destroyed in onDestroy.
 */
package com.pellavo.job.ui.person.position;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.entity.CompanyDetailsEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.picpreview.PhotoSeeAndSaveChatActivity;
import com.pellavo.job.ui.base.BasePersonFragment;
import com.hitomi.tilibrary.transfer.Transferee;

public class CompanyDetails1Fragment extends BasePersonFragment {
    @BindView(R.id.rvPhoto) ImageView rvPhoto;

    @BindView(R.id.rl_photo) RelativeLayout rl_photo;
    @BindView(R.id.photo_number) TextView photo_number;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAddressDetails)
    TextView tvAddressDetails;
    @BindView(R.id.layoutAddress)
    RelativeLayout layoutAddress;
    @BindView(R.id.tvCompanyDetails)
    TextView tvCompanyDetails;
    @BindView(R.id.tvProductMore)
    TextView tvProductMore;

    /**
     * Loads each photo URL with the xdroidmvp image loader into the item's cover view.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter
            = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_company_details_photo) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.ivCover),
                    item, null);
        }
    };
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is still sent in the request.
     */
    int mComId = 0;

    /**
     * Description expansion state; it starts collapsed, matching the five-line limit restored when
     * toggling back.
     */
    private boolean isMore = false;
    /**
     * Set by setCompanyDetailsSuccess or from outside through setCompanyDetailsEntity; the address
     * click does nothing while it is null.
     */
    private CompanyDetailsEntity mEntity;

    private Transferee mTransfer;
//    =================== 创建Fragment =======================

    public static CompanyDetails1Fragment newInstance(int comId) {
        CompanyDetails1Fragment fragment = new CompanyDetails1Fragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in initData.
        bundle.putInt("mComId", comId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_details1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on bindUI having run, since mTransfer is only assigned there.
        mTransfer.destroy();
    }

    public void setCompanyDetailsEntity(CompanyDetailsEntity entity) {
        mEntity = entity;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTransfer = Transferee.getDefault(context);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null)
            mComId = getArguments().getInt("mComId", 0);
        getCompanyDetails(mComId);

    }


    @OnClick({R.id.layoutAddress, R.id.tvProductMore})
    public void onAppClick(View view) {
        if (view.getId() == R.id.layoutAddress) {
            if (mEntity == null) {
                return;
            }
            // A longitude or latitude of zero or below counts as no map position; for example, lng
            // 0 shows a message instead of opening the map.
            if (mEntity.getLng() <= 0 || mEntity.getLat() <= 0) {
                showMessage("该企业暂未标注地图");
                return;
            }
            // Passes the company name, address and coordinates as extras to CompanyMapActivity.
            Router.newIntent(context)
                    .to(CompanyMapActivity.class)
                    .putString("ComName", mEntity.getComName())
                    .putString("Address", mEntity.getAddress())
                    .putDouble("Lng", mEntity.getLng())
                    .putDouble("Lat", mEntity.getLat())
                    .launch();

        } else if (view.getId() == R.id.tvProductMore) {
            // Each tap flips isMore: expanded lifts the line limit to Integer.MAX_VALUE, collapsed
            // restores five lines, and the link label changes to match.
            isMore = !isMore;
            if (isMore) {
                tvCompanyDetails.setMaxLines(Integer.MAX_VALUE);
                tvProductMore.setText("查看更少");
            } else {
                tvCompanyDetails.setMaxLines(5);
                tvProductMore.setText("查看更多");
            }
        }

    }

    /**
     * 获取公司信息
     */
    public void getCompanyDetails(int comId) {
        // The loading indicator is hidden only in onNext; on failure, showError handles the error
        // instead.
        showLoading();
        Api.getPersonService().getCompanyDetails(comId)
                .compose(XApi.<HttpResult<CompanyDetailsEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyDetailsEntity>>getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<CompanyDetailsEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyDetailsEntity> data) {
                        hideLoading();
                        setCompanyDetailsSuccess(data.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        showError(error);
                    }
                });
    }

    /**
     * 请求成功
     */
    public void setCompanyDetailsSuccess(CompanyDetailsEntity entity) {
        // A null payload leaves the current views and mEntity unchanged.
        if (entity == null) {
            Log.e("wxqdebug", "entity==null");
            return;
        }
        if (tvAddress == null) {
            Log.e("wxqdebug", "tvAddress==null");
        }
        mEntity = entity;
        tvAddress.setText(mEntity.getArea());
        tvAddressDetails.setText(mEntity.getAddress());
        tvCompanyDetails.setText(mEntity.getInfo());
        // The photo block is hidden for a null or empty list; otherwise the first URL becomes the
        // cover and the counter shows the list size, so three photos show "3".
        if (mEntity.getPhotos() == null||mEntity.getPhotos().size()==0) {
            rl_photo.setVisibility(View.GONE);
        }else {
            rl_photo.setVisibility(View.VISIBLE);
            Glide.with(this).load(mEntity.getPhotos().get(0)).into(rvPhoto);
            photo_number.setText(""+mEntity.getPhotos().size());
        }
        // Opens the photo viewer on the entity's full photo list, starting at index 0.
        rvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoSeeAndSaveChatActivity.navToActivity(getActivity(),mEntity.getPhotos(),0,false);
            }
        });

    }
}
