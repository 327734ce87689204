// Stand-in for AMap's CameraUpdate (not served: AMap 3D map needs its native renderer): a new centre and/or zoom level.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    /** null keeps the centre. */
    final LatLng target;
    /** NaN keeps the zoom level. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
