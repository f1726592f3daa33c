/*
 * Shows the company's own profile page: logo, short and full names, a summary line, a sideways
 * photo strip, welfare tags, description, address with a map marker, and contact details. initData
 * asks the presenter for the company data and sets up the map. getCompanyInfoSuccess takes a
 * loaded entity, keeps it in mCompanyInfo and fills every section, showing placeholder images for
 * empty photos, welfare and description. Each edit link opens an editor screen with that entity
 * under "CompanyInfo", and any editor that returns RESULT_OK causes a full reload. The MapView
 * gets the activity's lifecycle calls forwarded to it.
 */
package com.pellavo.job.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.present.company.mine.MyCompanyPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MyCompanyActivity extends BaseCompanyActivity<MyCompanyPresent> {
    @BindView(R.id.ivCompanyHead)
    ImageView ivCompanyHead;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyAllName)
    TextView tvCompanyAllName;
    @BindView(R.id.tvCompanyDetails)
    TextView tvCompanyDetails;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.tagWelfare)
    TagFlowLayout tagWelfare;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.ivNotPhoto)
    ImageView ivNotPhoto;
    @BindView(R.id.ivNotWelfare)
    ImageView ivNotWelfare;
    @BindView(R.id.ivNotDesc)
    ImageView ivNotDesc;
    /**
     * Taken from mMapView once in initData and reused by getCompanyInfoSuccess to place the marker
     * and move the camera.
     */
    private AMap aMap;
    /**
     * Last entity passed to getCompanyInfoSuccess, handed to every editor screen; it stays null
     * until the first load arrives.
     */
    private CompanyInfoEntity mCompanyInfo;

    @NonNull
    @Override
    public MyCompanyPresent newP() {
        return new MyCompanyPresent();
    }

    @Override
    public void bindUI(@Nullable View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("我的公司");
        // A horizontal manager puts the photos in a single row that scrolls sideways.
        LinearLayoutManager photoManager = new LinearLayoutManager(context);
        photoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhoto.setLayoutManager(photoManager);
        // Making the name focusable in touch mode and requesting focus gives the screen its first
        // focus on the name.
        tvCompanyName.setFocusableInTouchMode(true);
        tvCompanyName.requestFocus();
        // With nested scrolling off, the photo row does not join in the scrolling of its parent.
        rvPhoto.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only requests the data; the views are filled later by getCompanyInfoSuccess.
        getP().getCompanyInfo();
        //获取地图控件引用
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Turning off zoom buttons, panning, rotation and tilt keeps the map a fixed preview
        // centred on the marker; zoom gestures are left unchanged.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);//设置地图是否可以旋转
        aMap.getUiSettings().setTiltGesturesEnabled(false);//设置地图是否可以倾斜
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时调用mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Request codes are 101 info, 102 photos, 103 welfare, 104 description, 105 address and 106
     * contact. onActivityResult does not check them, so they only tell the launches apart.
     */
    @OnClick({R.id.tvEditInfo, R.id.tvEditPhoto, R.id.tvEditWelfare, R.id.tvEditDesc, R.id.tvEditAddress, R.id.tvEditContact})
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.tvEditPhoto:
                //照片
                Router.newIntent(context).to(PhotoActivity.class)
                        .putParcelable("CompanyInfo", mCompanyInfo)
                        .requestCode(102)
                        .launch();
                break;
            case R.id.tvEditDesc:
                //公司介绍
                Router.newIntent(context).to(CompanyDescActivity.class)
                        .putParcelable("CompanyInfo", mCompanyInfo)
                        .requestCode(104)
                        .launch();
                break;
            case R.id.tvEditContact:
                //公司联系信息
                Router.newIntent(context).to(ContactActivity.class)
                        .putParcelable("CompanyInfo", mCompanyInfo)
                        .requestCode(106)
                        .launch();
                break;
            case R.id.tvEditAddress:
                //公司地址
                Router.newIntent(context).to(AddressActivity.class)
                        .putParcelable("CompanyInfo", mCompanyInfo)
                        .requestCode(105)
                        .launch();
                break;
            case R.id.tvEditWelfare:
                //公司福利
                Router.newIntent(context).to(WelfareActivity.class)
                        .putParcelable("CompanyInfo", mCompanyInfo)
                        .requestCode(103)
                        .launch();
                break;
            case R.id.tvEditInfo:
                //公司信息
                Router.newIntent(context).to(CompanyInfoActivity.class)
                        .putParcelable("CompanyInfo", mCompanyInfo)
                        .requestCode(101)
                        .launch();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any editor that returns RESULT_OK reloads the whole profile; a cancelled editor leaves
        // the screen as it is.
        if (resultCode == RESULT_OK) {
            getP().getCompanyInfo();
        }
    }

    /**
     * Fills every section from data and keeps it for the edit links; it can run again after each
     * edit, so each step replaces what the previous call showed.
     */
    public void getCompanyInfoSuccess(CompanyInfoEntity data) {
        mCompanyInfo = data;
        // The logo gets 8dp rounded corners, converted to pixels for this device.
        ILFactory.getLoader().loadCorner(data.getLogo(), ivCompanyHead, QMUIDisplayHelper.dp2px(context, 8), null);
        tvCompanyName.setText(data.getShortName());
        tvCompanyAllName.setText(data.getName());
        // Area, size, property and trade are joined with " | ". A null getter result prints as
        // "null" through string concatenation.
        tvCompanyDetails.setText(data.getAreaStr() + " | " + data.getComSizeStr() + " | " + data.getPropertyStr() + " | " + data.getTradeType());
        // A new adapter is built on each load, replacing the previous one along with its list.
        BaseQuickAdapter<CompanyInfoEntity.PhotosBean, BaseViewHolder> mPhotosAdapter = new BaseQuickAdapter<CompanyInfoEntity.PhotosBean, BaseViewHolder>(R.layout.item_company_photo, data.getPhotos()) {
            @Override
            protected void convert(BaseViewHolder helper, CompanyInfoEntity.PhotosBean item) {
                ILFactory.getLoader().loadCorner(item.getFileName(), (ImageView) helper.getView(R.id.ivPhoto), QMUIDisplayHelper.dp2px(mContext, 8), null);
            }
        };
        rvPhoto.setAdapter(mPhotosAdapter);
        // The placeholder image shows only when there are no photos.
        ivNotPhoto.setVisibility(data.getPhotos().isEmpty() ? View.VISIBLE : View.GONE);
        // Welfare arrives as one comma-separated string. It is copied into an ArrayList because
        // the fixed-size Arrays.asList list would reject removeAll. Example: "A,,B," splits to [A,
        // "", B] (split drops trailing empties), and removeAll leaves [A, B]; an empty string
        // splits to [""] and ends as an empty list, which shows the placeholder.
        List<String> tagAry = new ArrayList(Arrays.asList(data.getWelfare().split(",")));
        tagAry.removeAll(Collections.singleton(""));
        tagWelfare.setAdapter(new TagAdapter<String>(tagAry) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv_tag = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_tag_tv, parent, false);
                tv_tag.setText(item);
                return tv_tag;
            }
        });
        ivNotWelfare.setVisibility(tagAry.isEmpty() ? View.VISIBLE : View.GONE);
        tvDesc.setText(data.getDescription());
        // The placeholder shows when the description is null or empty.
        ivNotDesc.setVisibility(TextUtils.isEmpty(data.getDescription()) ? View.VISIBLE : View.GONE);
        tvAddress.setText(data.getAreaStr() + "\n地址：" + data.getAddress());
        // A zero latitude or longitude counts as no location and hides the map. Stored points are
        // read as Baidu coordinates and converted to the AMap coordinate system before the marker
        // is placed.
        if (data.getLat() != 0 && data.getLng() != 0) {
            LatLng sourceLatLng = new LatLng(data.getLat(), data.getLng());
            CoordinateConverter converter = new CoordinateConverter(context);
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(sourceLatLng);
            LatLng desLatLng = converter.convert();
            //在地图上添加Marker，并显示
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(desLatLng).title(data.getName()));
            // Centres on the marker at zoom level 17.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(desLatLng, 17));
            mMapView.setVisibility(View.VISIBLE);
        } else {
            mMapView.setVisibility(View.GONE);
        }
        tvContact.setText("   联系人：" + data.getLinkMan() + "\n" +
                "联系手机：" + data.getMobile() + "\n" +
                "电子邮箱：" + data.getEmail() + "\n" +
                "公司固话：" + data.getPhone());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_my_company;
    }

}
