/*
 * Shows a location and, on ok, offers two map apps by label. The chosen label selects goToBaiduMap
 * or goToGaodeMap. Each first checks with isInstalled that its app is present, then launches it
 * with a URI built from mLat, mLng and mAddressStr, which have to be set before ok runs.
 * goToBaiduMap converts the coordinates with GCJ2BD first, while goToGaodeMap passes them through
 * unchanged.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;
import android.net.Uri;

import com.zaldeto.weichat.dialog.MyDialog;
import com.amap.api.maps.model.LatLng;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.List;

public class ShowMapViewModel extends BaseViewModel {
    public final ObservableField<String> location = new ObservableField<>();
    public final ObservableField<String> locationDetail = new ObservableField<>();
    /**
     * Destination coordinates. goToBaiduMap feeds them to GCJ2BD, whose comment says its input is
     * GCJ-02.
     */
    public double mLat;
    public double mLng;
    public String mAddressStr;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("位置信息");
    }

    @Override
    public void ok() {
        super.ok();
        MyDialog.ShowDialog(getActivity(), "", new String[]{"百度地图", "高德地图"}, new MyDialog.DialogItemClickListener() {
            @Override
            public void confirm(String text) {
                // Matches the tapped text against the same labels given to the dialog. Any other
                // text does nothing.
                switch (text) {
                    case "百度地图":
                        goToBaiduMap();
                        break;
                    case "高德地图":
                        goToGaodeMap();
                        break;
                }
            }
        }).show();

    }

    private void goToGaodeMap() {
        if (!isInstalled("com.autonavi.minimap")) {
            showToast("请先安装高德地图客户端");
            return;
        }
        // Destination latitude, longitude and name are appended as they are: the doubles in Java's
        // default format and mAddressStr unencoded.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                .append("{ailian}")
                .append("&")
                .append("dlat=")
                .append(mLat)
                .append("&dlon=")
                .append(mLng)
                .append("&dname=")
                .append(mAddressStr)
                .append("&dev=0&m=0&t=0");

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.addCategory("android.intent.category.DEFAULT");
        getActivity().startActivity(intent);
    }

    private void goToBaiduMap() {
        if (!isInstalled("com.baidu.BaiduMap")) {
            showToast("请先安装百度地图客户端");
            return;
        }
        // Converted coordinates go into the destination, and the app's own package name is sent as
        // src.
        LatLng bd_lat_lon = GCJ2BD(new LatLng(mLat, mLng));
        Intent intent = new Intent();
        StringBuffer append = new StringBuffer("baidumap://map/direction?destination=latlng:").append(bd_lat_lon.latitude).append(",").append(bd_lat_lon.longitude).append("|name:").append(mAddressStr).append("&mode=driving&src=")
                .append(getActivity().getPackageName());
        intent.setData(Uri.parse(append.toString()));
        getActivity().startActivity(intent);
    }

    /**
     * Scans every installed package for an exact name match. It returns false when the list is
     * null or has no match.
     */
    private boolean isInstalled(String packageName) {
        PackageManager manager = mContext.getPackageManager();
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
        if (installedPackages != null) {
            for (PackageInfo installedPackage : installedPackages) {
                if (installedPackage.packageName.equals(packageName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Reverse of GCJ2BD: it first subtracts the fixed offsets, then applies the polar radius and
     * angle corrections with opposite signs. Nothing in this class calls it.
     */
    public static LatLng BD2GCJ(LatLng pPoi) {
        double x = pPoi.longitude - 0.0065, y = pPoi.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);

    }

    /**
     * GCJ-02 to BD-09
     */
    public static LatLng GCJ2BD(LatLng pPoint) {
        // Works in polar form. The radius and angle of (lng, lat) each get a small sine or cosine
        // correction, then the point is converted back and fixed offsets are added to longitude
        // and latitude.
        double x = pPoint.longitude, y = pPoint.latitude;
        double theta = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double u = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lng = theta * Math.cos(u) + 0.0065;
        double bd_lat = theta * Math.sin(u) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

}
