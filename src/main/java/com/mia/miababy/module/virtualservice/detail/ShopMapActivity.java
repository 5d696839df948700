/*
 * Shows where one service branch is on a Baidu map and fits the user's location alongside it.
 * onCreate initialises the map SDK before inflating the layout and reads the branch from the
 * "branchInfo" extra. It then places a marker, zooms to level 15 on it and configures a location
 * client. The client's listener and the map-loaded callback are separate classes that are given
 * this activity. moveMapToLocation widens the view to contain both points. The lifecycle methods
 * forward to the map view only when onCreate got far enough to create it.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.utils.AppUtils;

/**
 * 商家位置地图展示
 */
public class ShopMapActivity extends Activity implements View.OnClickListener{
    private final String TAG = "ShopMapActivity";
    private MYServiceProductBranchInfo branchInfo;
    MapView mapView;
    BaiduMap baiduMap;
    public BDLocationListener locationListener;
    public LocationClient locationClient = null;

    private LatLng shopLocation;
    private TextView shopNameView;
    private TextView shopAddressView;
    private int markerPadding;


    boolean firstLocate = true;

    /**
     * Marks the first location fix as handled; it always returns false.
     */
    static boolean clearFirstLocate(ShopMapActivity activity) {
        activity.firstLocate = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is set up with BD09LL coordinates before setContentView because the layout holds
        // the map view. The location option below asks for the same system, so the fix and the
        // shop use matching coordinates.
        SDKInitializer.initialize(AppInitializer.getApplication());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        setContentView(R.layout.activity_shop_map);

        // A missing extra, a failed cast or a missing or unreadable coordinate ends the screen with a
        // toast. The early return leaves mapView null, which is why the lifecycle methods check it.
        try {
            branchInfo = (MYServiceProductBranchInfo) getIntent().getSerializableExtra("branchInfo");
            if (branchInfo == null || branchInfo.branch_latitude == null || branchInfo.branch_longitude == null) {
                throw new Exception();
            }
            shopLocation = new LatLng(Double.parseDouble(branchInfo.branch_latitude),Double.parseDouble(branchInfo.branch_longitude));
        } catch (Exception e) {
            finish();
            AppUtils.showToast(getString(R.string.shop_map_location_exception_string));
            return;
        }

        markerPadding = DensityUtil.dp2px(10);
        mapView = (MapView) findViewById(R.id.bmapView);
        shopNameView = (TextView) findViewById(R.id.shopName);
        if (TextUtils.isEmpty(branchInfo.brand_name)) {
            if (!TextUtils.isEmpty(branchInfo.branch_name)) {
                shopNameView.setText(branchInfo.branch_name);
            }
        } else {
            // A brand and a branch give "brand(branch)", and a branch alone is shown bare; with
            // neither, the view keeps its layout text.
            shopNameView.setText(branchInfo.brand_name + (TextUtils.isEmpty(branchInfo.branch_name) ? "" : "(" + branchInfo.branch_name + ")"));
        }

        shopAddressView = (TextView) findViewById(R.id.shopAddress);
        if (!TextUtils.isEmpty(branchInfo.branch_address)) {
           shopAddressView.setText(branchInfo.branch_address);
        }

        findViewById(R.id.back).setOnClickListener(this);

        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.shop_mark);
        MarkerOptions option = new MarkerOptions().position(shopLocation).icon(bitmap);
        baiduMap.addOverlay(option);
        // Centres on the shop at zoom 15 before any location fix arrives.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(shopLocation, 15);
        baiduMap.setMapStatus(u);
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(AppInitializer.getApplication());
        locationListener = new ShopLocationListener(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        locationOption.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A span of 0 asks for a single fix rather than periodic updates.
        locationOption.setScanSpan(0);//设置发起定位请求的间隔
        locationOption.setIsNeedAddress(true);//需要地址信息
        locationOption.setOpenGps(true);//使用gps
        locationOption.setLocationNotify(true);//设置是否当gps有效时输出GPS结果
        locationOption.setIsNeedLocationDescribe(true);//需要位置语义化结果
        locationOption.setIsNeedLocationPoiList(true);//需要POI结果
        locationOption.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位服务进程
        locationOption.SetIgnoreCacheException(false);
        locationOption.setEnableSimulateGps(false);//设置是否需要gps仿真结果
        locationClient.setLocOption(locationOption);

        baiduMap.setOnMapLoadedCallback(new ShopMapLoadedCallback(this));
    }

    public final void moveMapToLocation(BDLocation location) {
        // The current fix and the shop go into one bounds. Half the map view's width and height
        // are passed as the area to fit them in.
        LatLng currentLocation= new LatLng(location.getLatitude(), location.getLongitude());
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(currentLocation)
                .include(shopLocation)
                .build();
        MapStatusUpdate cu = MapStatusUpdateFactory.newLatLngBounds(bounds, mapView.getWidth()/2, mapView.getHeight()/2);
        baiduMap.setMapStatus(cu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
         // The client exists only if onCreate passed validation; the listener is detached before
         // the client stops.
         if (locationClient != null) {
             locationClient.unRegisterLocationListener(locationListener);
             locationListener = null;
             locationClient.stop();
         }
        // mapView stays null after an early finish, so map teardown is skipped in that case.
        if (mapView != null) {
            baiduMap.setMyLocationEnabled(false);
            mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
