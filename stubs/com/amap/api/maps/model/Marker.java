// Stand-in for AMap's Marker (not served: AMap 3D map needs its native renderer): a marker placed on a map.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;
    private final Runnable onRemove;

    /** onRemove takes the marker off its map. */
    public Marker(MarkerOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public boolean isVisible() {
        return options.visible && options.position != null;
    }

    public void remove() {
        onRemove.run();
    }
}
