// Stand-in for AMap's UiSettings (not served: AMap 3D map needs its native renderer): the plain map view draws no controls, so these settings change nothing.
package com.amap.api.maps;

public class UiSettings {

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
