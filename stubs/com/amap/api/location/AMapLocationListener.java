// Stand-in for AMap location's AMapLocationListener (not served as a working SDK): receives each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
