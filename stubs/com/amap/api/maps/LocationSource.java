// Stand-in for AMap's LocationSource (not served: AMap 3D map needs its native renderer): supplies the map's "my location".
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
