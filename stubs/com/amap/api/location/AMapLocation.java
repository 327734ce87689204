// Stand-in for AMap location's AMapLocation (not served as a working SDK): a device fix plus the address found for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String address = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String poiName = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getPoiName() {
        return poiName;
    }
}
