// Stand-in for AMap location's AMapLocationClientOption (not served as a working SDK): which device providers a client uses.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** Network provider only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** Every enabled provider. */
        Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }
}
