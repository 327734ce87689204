// Stand-in for AMap location's AMapLocationClient (not served as a working SDK): reports the device's LocationManager fixes (last known first), with the address from the Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /**
     * The update interval is fixed here, while the library takes it from the client option. Only
     * the option's location mode is read.
     */
    private static final long INTERVAL_MS = 2000;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Reports the newest last-known fix at once (if any), then every new fix until stopLocation. */
    public void startLocation() {
        if (started || locationManager == null) return;
        started = true;
        Location best = null;
        // The fixes come straight from the device providers, so their coordinates are not shifted
        // to the GCJ-02 system that the library reports in mainland China.
        for (String provider : providers()) {
            // A provider that throws is skipped with nothing reported. The library instead
            // delivers a location carrying a nonzero error code.
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
                locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0f, deviceListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission, or no such provider on this device: nothing from it
            }
        }
        if (best != null) {
            final Location fix = best;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (started) report(fix);
                }
            });
        }
    }

    public void stopLocation() {
        if (!started) return;
        started = false;
        locationManager.removeUpdates(deviceListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private List<String> providers() {
        List<String> result = new ArrayList<>();
        for (String provider : locationManager.getProviders(true)) {
            boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
            boolean network = LocationManager.NETWORK_PROVIDER.equals(provider);
            switch (option.locationMode) {
                case Device_Sensors:
                    if (gps) result.add(provider);
                    break;
                case Battery_Saving:
                    if (network) result.add(provider);
                    break;
                default:
                    if (gps || network) result.add(provider);
            }
        }
        return result;
    }

    private void report(Location location) {
        if (listener == null) return;
        AMapLocation fix = new AMapLocation(location);
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) fill(fix, found.get(0));
            } catch (IOException | IllegalArgumentException e) {
                // no address for this fix: the address fields stay empty
            }
        }
        listener.onLocationChanged(fix);
    }

    private static void fill(AMapLocation fix, Address a) {
        fix.district = text(a.getSubLocality() != null ? a.getSubLocality() : a.getSubAdminArea());
        fix.street = text(a.getThoroughfare());
        fix.streetNum = text(a.getSubThoroughfare());
        fix.poiName = text(a.getFeatureName());
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) line.append(a.getAddressLine(i));
        fix.address = line.toString();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
