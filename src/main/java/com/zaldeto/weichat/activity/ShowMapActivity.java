/*
 * Shows one location on an AMap map. onCreate reads latitude, longitude, title and address from
 * the launching intent's extras and copies them into the view model for the bound layout. It then
 * places a marker and centres the camera on that point. The map view's own lifecycle is driven by
 * forwarding the activity's create, resume, pause and destroy calls to it.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityShowMapBinding;
import com.zaldeto.weichat.viewmodel.activity.ShowMapViewModel;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.norvezo.library.viewmodel.BaseViewModel;

public class ShowMapActivity extends BaseActivity<ActivityShowMapBinding> {
    /**
     * Created with the activity, so the instance createBaseModel returns is the same one onCreate
     * fills.
     */
    ShowMapViewModel showMapViewModel = new ShowMapViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            double lat = extras.getDouble("lat");
            // The value under key "lut" is used as the longitude: it is stored in mLng and passed
            // as the second LatLng argument.
            double lut = extras.getDouble("lut");
            String title = extras.getString("title");
            String address = extras.getString("address");
            showMapViewModel.location.set(title);
            showMapViewModel.locationDetail.set(address);
            // The map view must receive onCreate with the saved state before initMaker uses its
            // map.
            mBinding.mapView.onCreate(savedInstanceState);
            showMapViewModel.mLat = lat;
            showMapViewModel.mLng = lut;
            showMapViewModel.mAddressStr = address;
            // Marker setup is queued on handler rather than run inline, so it runs after onCreate
            // has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initMaker(lat,lut);
                }
            });
        }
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
        // The map view is destroyed before the activity's own teardown runs.
        mBinding.mapView.onDestroy();
        super.onDestroy();
    }

    private void initMaker(double lat, double lut) {
        //在地图上添加marker
        LatLng latLng = new LatLng(lat, lut);
        MarkerOptions markerOption = new MarkerOptions()
            .position(latLng)
            .title("")
            .snippet("DefaultMarker")
            .visible(true);
        mBinding.mapView.getMap().addMarker(markerOption);

        // Zoom level 15 centred on the marker position; moveCamera jumps there without animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory
            .newLatLngZoom(latLng,15);
        mBinding.mapView.getMap().moveCamera(cameraUpdate);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_map;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return showMapViewModel;
    }
}
