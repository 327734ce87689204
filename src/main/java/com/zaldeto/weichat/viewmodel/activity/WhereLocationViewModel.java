/*
 * Lets the user pick a location. An AMap client gets a high-accuracy fix, and a paged nearby
 * search then finds POIs within 3000 metres of that fix. Row 0 of the adapter is always the
 * current location, and row n maps to poiItems[n - 1]. A tap returns title, addr, lat and "lut"
 * (longitude) with RESULT_OK.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;

import com.zaldeto.weichat.item.LocationItem;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class WhereLocationViewModel extends BaseViewModel implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    private AMapLocationClient locationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Null until the first fix arrives; both doSearchQuery and the click handler read it.
     */
    private AMapLocation amaplocatoion = null;
    private PoiSearch.Query query;
    private PoiSearch poiSearch ;
    private List<PoiItem> poiItems = new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        title.set("所在位置");
        initLocation();
        adapter.setOnItemClickListener((v, position) -> {
            final Intent intent = new Intent();
            if (position == 0) {
                intent.putExtra("title", amaplocatoion.getPoiName());
                intent.putExtra("addr", amaplocatoion.getAddress());
                intent.putExtra("lat",amaplocatoion.getLatitude());
                intent.putExtra("lut",amaplocatoion.getLongitude());
            } else {
                // Subtracts one because row 0 is the current location, not a POI.
                final PoiItem poiItem = poiItems.get(position - 1);
                intent.putExtra("title", poiItem.getTitle());
                // The address joins the area name, snippet and title with no separator.
                intent.putExtra("addr", poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle());
                intent.putExtra("lat",poiItem.getLatLonPoint().getLatitude());
                intent.putExtra("lut",poiItem.getLatLonPoint().getLongitude());
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void load() {
        super.load();
        // Ends the refresh and load states at once, because results arrive later in onPoiSearched.
        // doSearchQuery reads amaplocatoion, so it relies on a fix having arrived.
        refreshComplete();
        loadComplete();
        doSearchQuery();
    }

    public void initLocation() {
        // The null check stops repeated calls from creating a second client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(mLocationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Takes the first fix, or replaces the stored one while its longitude is 0 or
            // negative. Once a positive longitude is stored, later fixes are ignored.
            if (amaplocatoion == null || amaplocatoion.getLongitude() <= 0) {
                amaplocatoion = amapLocation;
                this.amaplocatoion = amapLocation;
                poiItems.clear();
                doSearchQuery();
            }
        }
    }

    protected void doSearchQuery() {
        // Empty keyword, type and city, so the search area comes only from the bound set below.
        query = new PoiSearch.Query("", "", "");//keyWord表示搜索字符串， cityCode表示查询城市区域代码或城市名
        query.setPageSize(pageSize);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);//设置查询页码
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        //设置周边搜索的中心点以及区域
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(amaplocatoion.getLatitude(),
                amaplocatoion.getLongitude()), 3000));
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulled so a later initLocation creates a fresh client.
        locationClient = null;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {

        // 1000 is the AMap success code
        if (code == 1000) {
            if (poiResult != null) {
                dissmissLoading();
                // Page 1 rebuilds the list with the current-location row first, which keeps the
                // row offset of one.
                if (page == 1) {
                    poiItems.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    final LocationItem locationItem = new LocationItem(adapter, amaplocatoion.getPoiName(), amaplocatoion.getAddress());
                    adapter.addItem(locationItem);
                    adapter.notifyDataSetChanged();
                }
                final ArrayList<PoiItem> poiItemList = poiResult.getPois();
                // Appending here keeps each POI's index one less than its adapter row.
                poiItems.addAll(poiItemList);
                if (poiItemList != null && poiItemList.size() > 0) {
                    for (PoiItem poiItem : poiItemList) {
                        final LocationItem locationItem = new LocationItem(adapter, poiItem.getTitle(), poiItem.getSnippet());
                        adapter.addItem(locationItem);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
