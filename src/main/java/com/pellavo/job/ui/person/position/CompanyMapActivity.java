/*
 * Shows a company's location on an AMap map and offers route planning in an installed map app.
 * initData reads the company name, address and Baidu-system coordinates from the intent. It
 * converts the coordinates to the map's system, places a marker there and centres the camera on
 * it. The converted values are kept in mLat and mLng for the navigation links. The MapView needs
 * the activity lifecycle forwarded to it, which the onResume, onPause, onSaveInstanceState and
 * onDestroy overrides do. Tapping the navigation icon opens a bottom sheet listing whichever of
 * the two supported map apps are installed.
 */
package com.pellavo.job.ui.person.position;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.pellavo.job.R;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.AppUtils;
import com.pellavo.job.util.QfDeviceUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class CompanyMapActivity extends BasePersonActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        // The cast requires ivBack's parent to be a FrameLayout. A top margin equal to the status
        // bar height places the back button just below the status bar, and the other three margins
        // are zero.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBack.getLayoutParams();
        layoutParams.setMargins(0, QfDeviceUtils.getStatusBarHeightNew(context), 0, 0);
        ivBack.setLayoutParams(layoutParams);
    }

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;

    private AMap aMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_map;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        // The map is fetched once and reused; aMap stays null until initData has run.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        mComName = getIntent().getStringExtra("ComName");
        tvCompanyName.setText(mComName);
        tvCompanyAddress.setText(getIntent().getStringExtra("Address"));
        // Missing coordinate extras default to 0 and still go through the conversion below.
        double lat = getIntent().getDoubleExtra("Lat", 0);
        double lng = getIntent().getDoubleExtra("Lng", 0);

        LatLng latLng = new LatLng(lat, lng);
        // The input is treated as Baidu coordinates, and convert returns them in the system AMap
        // draws in. The Baidu navigation URI later declares that system as gcj02.
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        // Kept for dialog(), which builds the navigation links from these converted values rather
        // than from the raw extras.
        mLat = desLatLng.latitude;
        mLng = desLatLng.longitude;

        aMap.addMarker(new MarkerOptions().position(desLatLng));
        // Zoom level 15, no tilt, and the map rotated to a bearing of 30 degrees.
        CameraPosition cameraPosition = new CameraPosition(
                desLatLng,
                15F,
                0,
                30
        );
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Set in initData and read later by the navigation sheet's click handler.
     */
    private String mComName;
    private double mLat;
    private double mLng;

    @OnClick(R.id.ivNavigation)
    public void dialog() {
        // Each installed app adds one item whose tag picks the URI scheme: "0" for AMap and "1"
        // for Baidu. hasMapApp records whether any item was added.
        boolean hasMapApp = false;
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);

        if (AppUtils.checkApkExist(context, "com.autonavi.minimap")) {
            builder.addItem("高德地图", "0");
            hasMapApp = true;
        }

        if (AppUtils.checkApkExist(context, "com.baidu.BaiduMap")) {
            builder.addItem("百度地图", "1");
            hasMapApp = true;
        }

        if (hasMapApp) {
            // Any tag other than "0" takes the Baidu branch; only "1" can reach it, because no
            // other tag is ever added.
            builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                    // A URI parse failure or a missing handler activity is caught and printed, and
                    // the sheet is dismissed either way.
                    try {
                        if ("0".equals(tag)) {
                            // The name is URI-encoded so spaces or ampersands in it cannot break
                            // the query. Coordinates are appended as plain doubles, so 39.9 and
                            // 116.4 become dlat=39.9&dlon=116.4.
                            Intent intent = Intent.parseUri("amapuri://route/plan/?dname=" + Uri.encode(mComName) + "&dlat=" + mLat + "&dlon=" + mLng + "&sourceApplication=示例应用", 0);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(mComName) + "|latlng:" + mLat + "," + mLng + "&coord_type=gcj02&src=示例应用"));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            builder.setAddCancelBtn(true);
            builder.setGravityCenter(true);
            builder.build().show();
        } else {
            // With neither app installed only a toast appears, and no sheet is built.
            showToast("没有安装高德或者百度地图");
        }
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }
}
