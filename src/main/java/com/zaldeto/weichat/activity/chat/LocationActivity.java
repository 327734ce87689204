/*
 * Lets the user pick a place on a map and returns it, with a saved map screenshot, as the activity
 * result. Turning on my-location makes the map call activate, which starts the location client.
 * The first usable fix goes to onLocationChanged, which stores it, places the marker and starts a
 * POI search around it. onPoiSearched fills the list with a header row for the current place, then
 * one row per POI. A place picked in LocationSearchActivity sets lat, lng, title and address.
 * While lat is nonzero, those values replace the fix in the header, the search centre and the
 * result. ok captures the map, writes a PNG and builds the result intent from the row index kept
 * in CommonUtils.
 */
package com.zaldeto.weichat.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.LocationSearchActivity;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityLocationBinding;
import com.zaldeto.weichat.item.LocationItem;
import com.zaldeto.weichat.viewmodel.activity.LocationViewModel;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationActivity extends BaseActivity<ActivityLocationBinding> implements LocationSource, AMapLocationListener,
        AMap.CancelableCallback, PoiSearch.OnPoiSearchListener {

    /**
     * Handed to the base class through createBaseModel.
     */
    LocationViewModel locationViewModel = new LocationViewModel();
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient locationClient;
    private AMap aMap;
    private OnLocationChangedListener mListener;
    private UiSettings uiSetting;
    /**
     * The first usable fix; it stays set until finish clears it.
     */
    private AMapLocation amaplocatoion = null;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Holds the POIs in the same order as list rows 1 onward, so row n maps to index n - 1 because
     * row 0 is the header.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * There is only one marker at a time; initMaker removes the old one before adding a new one.
     */
    private Marker marker = null;
    /**
     * The place chosen in LocationSearchActivity. A lat of zero means none was chosen, and the
     * code then falls back to amaplocatoion.
     */
    double lat, lng;
    String title, address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity lifecycle passed on to it: onCreate here, then onResume,
        // onPause and onDestroy below.
        mBinding.mapView.onCreate(savedInstanceState);
        aMap = mBinding.mapView.getMap();
        if (aMap != null) {
            uiSetting = aMap.getUiSettings();
            startLocation();
        }

        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ((LocationItem) adapter.getItem(position)).check();
                if (position>0) {
                    // list position 0 is the current-location header, so POIs are shifted by one
                    PoiItem item = poiItems.get(position - 1);
                    LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                    initMaker(latLng.latitude, latLng.longitude);
                } else {
                    // No place was searched, so row 0 stands for the first fix; this needs
                    // amaplocatoion to have been set by onLocationChanged.
                    if (lat == 0){
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amaplocatoion.getLatitude(), amaplocatoion.getLongitude()), 15));
                        initMaker(amaplocatoion.getLatitude(), amaplocatoion.getLongitude());
                    }
                    else {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
                        initMaker(lat,lng);
                    }
                }
            }
        });
    }

    private void startLocation() {
        // Making this activity the location source means setMyLocationEnabled(true) leads the map
        // to call activate with its listener.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(1);
        uiSetting.setScaleControlsEnabled(true);
        uiSetting.setMyLocationButtonEnabled(true);
        uiSetting.setZoomControlsEnabled(true);
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return locationViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_location;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is built only once; another activate while it exists only swaps the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();

            locationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            locationClient.setLocationOption(mLocationOption);//设置为高精度定位模式
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        // Only the first usable fix is acted on. Once amaplocatoion holds one with a longitude
        // above zero, later updates are dropped, so the camera, marker and search stay put as the
        // device moves.
        if (mListener != null && aMapLocation != null && ((amaplocatoion == null || amaplocatoion.getLongitude() <= 0))) {
            mListener.onLocationChanged(aMapLocation);
            CameraUpdateFactory.zoomTo(15);
            //记录
            amaplocatoion = aMapLocation;
            amaplocatoion = aMapLocation;

            //移动地图
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15), this);
            final View view = LayoutInflater.from(this).inflate(R.layout.location_layout_head, null);

            final TextView tvAddress = (TextView) view.findViewById(R.id.tv_myaddr);
            final ImageView imgselector = (ImageView) view.findViewById(R.id.select_address);

            tvAddress.setText(aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getPoiName());
            imgselector.setSelected(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgselector.setSelected(true);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15), LocationActivity.this);
                }
            });

            // Clears the old POIs before the search that refills them.
            poiItems.clear();

            initMaker(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            // Searches around the fix just stored, because lat is still zero unless a place was
            // searched.
            doSearchQuery();

        }
    }

    /**
     * Replaces any previous marker with one at the given point and centres the camera there at
     * zoom 15.
     */
    private void initMaker(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        marker = aMap.addMarker(new MarkerOptions().position(latLng).title("").
                snippet("DefaultMarker").visible(true));
        //移动地图
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // 1000 is the success code of the AMap search service. Any other code leaves the list and
        // loading state untouched, and so does a result that comes after finish cleared the fix.
        if (rcode == 1000 && !isFinishing()) {
            if (poiResult != null) {
                dissmissLoading();
                // Page 1 rebuilds the list from scratch: the header row first, then the POIs,
                // which keeps poiItems index equal to row minus one.
                if (page == 1) {
                    poiItems.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    // The header shows the first fix when no place was searched, and otherwise the
                    // searched title and address.
                    if (lat == 0) {
                        adapter.addItem(new LocationItem(adapter, amaplocatoion.getPoiName(), amaplocatoion.getAddress()));
                    } else{
                        adapter.addItem(new LocationItem(adapter, title, address));
                    }
                    adapter.notifyDataSetChanged();
                }

                ArrayList<PoiItem> items = poiResult.getPois();
                poiItems.addAll(items);
                // Adds one row per POI, in the same order the POIs were appended to poiItems.
                if (items != null && items.size() > 0) {
                    for (PoiItem item : items) {
                        adapter.addItem(new LocationItem(adapter, item.getTitle(), item.getSnippet()));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Queries POIs with no keyword or type within 3000 m of a centre point, using the base class's
     * page and pageSize; results arrive in onPoiSearched. Each coordinate falls back to the fix on
     * its own: with lat 0 and lng 116.4, the centre takes its latitude from the fix and uses 116.4
     * as its longitude.
     */
    protected void doSearchQuery() {
        aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
        query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(pageSize);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询页码

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat == 0 ? amaplocatoion.getLatitude(): lat,
                lng == 0 ?  amaplocatoion.getLongitude(): lng), 3000));
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    // 截屏
    public void ok(View view) {
        // Only starts the capture; setResult and finish happen later in the screenshot callback.
        cutmapscreen();
    }

    /**
     * 地图截屏
     */
    private void cutmapscreen() {
        // The map returns the bitmap asynchronously, and only the two-argument callback saves it
        // and sends the result.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                Log.i("info", "地图截屏1");
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
                Log.i("info", "地图截屏2");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                if (bitmap == null) {
                    return;
                }

                // The name carries the capture time down to the second, so captures taken in
                // different seconds get separate files.
                String filePath = Environment.getExternalStorageDirectory() + "/avlocation_"
                        + sdf.format(new Date()) + ".png";

                try {
                    FileOutputStream fos = new FileOutputStream(filePath);
                    // Quality 100 has no effect for lossless PNG; the returned flag decides below
                    // whether a result is sent.
                    boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    try {
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If compression fails, the activity stays open with no result and no message.
                    if (compressed) {
                        Intent intent = new Intent();
                        intent.putExtra("imageFile", filePath);
                        // The shared selection index (a list position, row 0 the header) picks the
                        // POI entry when positive. Zero or below uses the header location.
                        if (CommonUtils.getInstance().checkLocation > 0) {
                            PoiItem item = poiItems.get(CommonUtils.getInstance().checkLocation - 1);
                            intent.putExtra("title", item.getTitle());
                            intent.putExtra("addr", item.getAdName() + item.getSnippet() + item.getTitle());
                            intent.putExtra("lat", item.getLatLonPoint().getLatitude());
                            intent.putExtra("lut", item.getLatLonPoint().getLongitude());
                        } else {
                            // Each field falls back to the first fix when lat is zero, matching
                            // what the header row shows.
                            intent.putExtra("title", lat == 0 ? amaplocatoion.getPoiName() : title);
                            intent.putExtra("addr", lat == 0 ? amaplocatoion.getAddress() : address);
                            intent.putExtra("lat", lat == 0 ? amaplocatoion.getLatitude() : lat);
                            intent.putExtra("lut", lat == 0 ? amaplocatoion.getLongitude() : lng);
                        }
                        setResult(RESULT_OK, intent);
                        // finish clears amaplocatoion, poiItems and the shared index, so every
                        // read above has to come before this call.
                        finish();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.getInstance().showToast("地图截图保存失败");
                }
            }
        });
    }

    public void searchLocation(View view) {
        // Request code 4369 must match the case in onActivityResult.
        UIHelper.startActivityForResult(getActivity(), LocationSearchActivity.class,4369);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 4369:
                    // Missing extras default to 0, which the rest of the class reads as no
                    // searched place.
                    lat = data.getDoubleExtra("lat", 0);
                    lng = data.getDoubleExtra("lng", 0);
                    title= data.getStringExtra("title");
                    address= data.getStringExtra("address");
                    initMaker(lat, lng);
                    refresh();
                    break;
            }
        }
    }

    @Override
    public void load() {
        // Stops the refresh indicator and queries whatever page the base class now holds in page.
        super.load();
        refreshLayout.setRefreshing(false);
        doSearchQuery();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down and location stopped before the base onDestroy runs.
        mBinding.mapView.onDestroy();
        deactivate();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs after super.finish, so a late onPoiSearched sees isFinishing and skips the cleared
        // fix.
        super.finish();
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        amaplocatoion = null;
        poiItems.clear();
        poiSearch = null;
        // A value of -1 is not above zero, so the next read of the shared index falls back to the
        // header location.
        CommonUtils.getInstance().checkLocation = -1;
    }
}
