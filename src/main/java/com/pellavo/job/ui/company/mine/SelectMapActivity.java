/*
 * Lets the user pick a place by panning an AMap map under a pin fixed at the screen centre, then
 * returns the point and its address to the caller. initData creates the map, registers location,
 * camera-move and map-load listeners and a reverse geocoder, then starts location tracking; the
 * first fix after that recentres the camera once. Each finished camera move, once isJump is set,
 * records the centre coordinates and starts an asynchronous reverse geocode. The geocode callback
 * splits the formatted address into a prefix and a place name and shows the address. Confirm
 * returns the last recorded values; cancel finishes without setting a result.
 */
package com.pellavo.job.ui.company.mine;

import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Pattern;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.pellavo.job.R;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SelectMapActivity extends BasePersonActivity {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    private AMap mAMap;
    /**
     * Set at the end of initLocate and cleared by the first location update that sees it, so the
     * camera follows the device position only once.
     */
    private boolean isLocate;
    private String mSearchPlace;
    private Location mLocation;
    private Marker screenMarker;

    private LatLng screenLatLng;
    private LatLng pointLatLng;
    /**
     * Starts false. The first camera-move end only sets it and is not geocoded, and onMapLoaded
     * also sets it, so reverse geocoding begins after whichever of the two happens first.
     */
    private boolean isJump;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Boxed, so they stay null until updateMarker first runs; updateMarker writes them before its
     * geocode request is sent.
     */
    private Double mLat;
    private Double mLng;
    /**
     * Written only by the reverse-geocode callback and empty until then, which is what confirm
     * returns if tapped before any result.
     */
    private String mAddress = "";
    private String mName = "";
    private String mAddressNoName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_select_map;
    }


    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        // Finishes without calling setResult, so the caller receives RESULT_CANCELED and no data.
        TextView tvLeft = UiHelper.getTopBarTextView(context, "取消", "#333333");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addLeftView(tvLeft, R.id.topbarLeft);

        TextView textView = UiHelper.getTopBarTextView(context, "确定", "#3366FF");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the latest centre coordinates with the address parts from the latest
                // geocode result. While a geocode is still pending, the coordinates can already be
                // newer than the text.
                Intent intent = new Intent();
                intent.putExtra("lat", mLat);
                intent.putExtra("lng", mLng);
                intent.putExtra("address", mAddress);
                intent.putExtra("name", mName);
                intent.putExtra("addressNoName", mAddressNoName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        topBar.addRightView(textView, R.id.topbarRight);
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The MapView relies on the activity forwarding its lifecycle, starting here with onCreate
        // before getMap is called. The overrides further down forward resume, pause, destroy and
        // state saving.
        mMapView.onCreate(savedInstanceState);

        // The null check keeps the listeners and settings from being applied twice if initData
        // runs again on the same instance.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮
            mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    mLocation = location;

                    String local = location.toString();
                    // Reads the city from the location's toString text. The value starts 6
                    // characters after the start of "#city=", the length of that marker, and ends
                    // at "#district", so both markers must be present in that order.
                    mSearchPlace = local.substring(local.indexOf("#city=") + 6, local.indexOf("#district"));

                    // Only the first fix after initLocate moves the camera; later fixes just
                    // refresh mLocation, so the user can pan freely.
                    if (isLocate) {
                        isLocate = false;
                        clickLocation();
                    }

                }
            });
            //地图移动监听
            mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    pointLatLng = cameraPosition.target;
                    //在 isJump 置位之前的移动结束事件不触发逆地址解析
                    if (isJump) {
                        screenLatLng = cameraPosition.target;
                        // Passes longitude first to match updateMarker's parameter order, which
                        // swaps them back when building the LatLonPoint.
                        updateMarker(cameraPosition.target.longitude, cameraPosition.target.latitude);
                    } else {
                        isJump = true;
                    }
                }
            });
            //地图加载成功监听
            mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    // Setting the flag here means the first camera move that ends after the map
                    // loads is geocoded, even if no earlier move end was seen.
                    isJump = true;
                    // The pin is added only once the map has loaded, because placing it needs the
                    // camera target and the projection.
                    addMarkerInScreenCenter();
                }
            });

            mAMap.getUiSettings().setRotateGesturesEnabled(false);//设置旋转不可用
            mAMap.getUiSettings().setTiltGesturesEnabled(false);//设置倾斜不可用
        }

        // GeocodeSearch's constructor can throw the checked AMapException; it is rethrown
        // unchecked, which ends initData before initLocate runs.
        try {
            mGeocodeSearch = new GeocodeSearch(this);
            mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                //逆地址解析：根据地理位置的经纬度获取名称等信息
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // Only result code 1000 is parsed; any other code sets the address fields and
                    // label to the unknown-location placeholder.
                    if (rCode == 1000) {
                        mAddress = result.getRegeocodeAddress().getFormatAddress();
                        StreetNumber streetNumber = result.getRegeocodeAddress().getStreetNumber();
                        String township = result.getRegeocodeAddress().getTownship();
                        String district = result.getRegeocodeAddress().getDistrict();
                        String city = result.getRegeocodeAddress().getCity();
                        // Each stage below uses one address component as a separator, from street
                        // number down to city. The text before it plus the component becomes
                        // mAddressNoName and the text after it becomes mName. A later stage runs
                        // only while mName is empty or one character long.
                        mAddressNoName = "";
                        mName = "";
                        if (streetNumber != null) {
                            String number = streetNumber.getNumber();
                            if (!TextUtils.isEmpty(number)) {
                                // Pattern.quote makes the component a literal separator. For "Main
                                // Rd 12 Park Tower" with number "12", split gives ["Main Rd ", "
                                // Park Tower"], so mAddressNoName is "Main Rd 12" and mName " Park
                                // Tower". If the number ends the address, split drops the trailing
                                // empty string, one piece remains, and nothing is assigned.
                                String[] addressArray = mAddress.split(Pattern.quote(number));
                                // When the component occurs more than once, only the first two
                                // pieces are used, so text after its second occurrence is left out
                                // of mName.
                                if (addressArray.length >= 2) {
                                    mAddressNoName = addressArray[0] + number;
                                    mName = addressArray[1];
                                }
                            }
                        }
                        // A one-character remainder counts as no name, and the next, broader
                        // component is tried.
                        if (TextUtils.isEmpty(mName) || mName.length() <= 1) {
                            if (streetNumber != null) {
                                String street = streetNumber.getStreet();
                                if (!TextUtils.isEmpty(street)) {
                                    String[] addressArray = mAddress.split(Pattern.quote(street));
                                    if (addressArray.length >= 2) {
                                        mAddressNoName = addressArray[0] + street;
                                        mName = addressArray[1];
                                    }
                                }
                            }
                        }

                        if (TextUtils.isEmpty(mName) || mName.length() <= 1) {
                            if (!TextUtils.isEmpty(township)) {
                                String[] addressArray = mAddress.split(Pattern.quote(township));
                                if (addressArray.length >= 2) {
                                    mAddressNoName = addressArray[0] + township;
                                    mName = addressArray[1];
                                }
                            }
                        }

                        if (TextUtils.isEmpty(mName) || mName.length() <= 1) {
                            if (!TextUtils.isEmpty(district)) {
                                String[] addressArray = mAddress.split(Pattern.quote(district));
                                if (addressArray.length >= 2) {
                                    mAddressNoName = addressArray[0] + district;
                                    mName = addressArray[1];
                                }
                            }
                        }
                        if (TextUtils.isEmpty(mName) || mName.length() <= 1) {
                            if (!TextUtils.isEmpty(city)) {
                                String[] addressArray = mAddress.split(Pattern.quote(city));
                                // Unlike the earlier stages, the city stage always sets
                                // mAddressNoName. When the city ends the address, split leaves one
                                // piece and mName becomes that same prefix-plus-city text.
                                mAddressNoName = addressArray[0] + city;
                                if (addressArray.length >= 2) {
                                    mName = addressArray[1];
                                } else {
                                    mName = mAddressNoName;
                                }
                            }
                        }
                        // If no component gives a usable name, both fields fall back to the full
                        // formatted address.
                        if (TextUtils.isEmpty(mName) || mName.length() <= 1) {
                            mAddressNoName = mAddress;
                            mName = mAddress;
                        }
                    } else {
                        mAddress = "";
                    }
                    // An empty formatted address, or a failed search, is replaced by a fixed
                    // placeholder in all three result fields.
                    if (TextUtils.isEmpty(mAddress)) {
                        mAddress = "未知位置";
                        mAddressNoName = "未知位置";
                        mName = "未知位置";
                    }
                    Log.d("xxjj", "address:" + mAddress + " name:" + mName + " addressNoName:" + mAddressNoName + " lat:" + String.valueOf(mLat) + " lng:" + String.valueOf(mLng));
                    // Only the full address is shown; the name and prefix are kept for the confirm
                    // result.
                    tvAddress.setText(mAddress);
                    tvAddress.setVisibility(View.VISIBLE);
                }

                //地理编码结果
                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                    System.out.println(result);
                }
            });
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }

        initLocate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
     * Turns on the map's location layer, which reports fixes to the listener set in initData, and
     * schedules a zoom to level 18 one second later. isLocate is set last, so the next fix
     * recentres the camera.
     */
    private void initLocate() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // Requests location updates every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_my_location));
        myLocationStyle.radiusFillColor(0x80E3E9F1);
        myLocationStyle.strokeColor(0x80E3E9F1);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);

        // This zoom animation and the move triggered by the first fix each end in
        // onCameraChangeFinish, which starts the first address lookups.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAMap.animateCamera(CameraUpdateFactory.zoomTo(18));
            }
        }, 1000);
        isLocate = true;
    }

    /**
     * Converts the current camera target to pixels and pins the marker to that screen point, with
     * its icon centred on it. The marker then stays at the centre while the map moves beneath it,
     * so it always marks the coordinates that onCameraChangeFinish geocodes.
     */
    private void addMarkerInScreenCenter() {
        screenLatLng = mAMap.getCameraPosition().target;
        pointLatLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(screenLatLng);
        screenMarker = mAMap.addMarker(new MarkerOptions()
                //设置Marker在屏幕上,不跟随地图移动
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin)));
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        screenMarker.setDraggable(false);
    }

    /**
     * Does nothing until a fix has arrived; otherwise it moves the camera to the fix without
     * animation and keeps the current zoom.
     */
    private void clickLocation() {
        if (mLocation == null) {
            return;
        }
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())));
    }

    /**
     * Leaves the marker as it is, since it is fixed to the screen. It records the coordinates and
     * starts an asynchronous reverse geocode with a search radius of 200, and the result arrives
     * in onRegeocodeSearched.
     */
    private void updateMarker(double longitude, double latitude) {
        this.mLat = latitude;
        this.mLng = longitude;
        //地理位置转换
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }
}
