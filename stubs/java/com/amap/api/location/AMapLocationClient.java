// Stand-in for the AMap location SDK (a location service, not rebuilt), built on Android's
// LocationManager (the freshest last known fix, else updates from an enabled provider) and
// android.location.Geocoder (province = admin area, city = locality). Results reach the listener
// on the main thread.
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
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) {
                stopLocation();
            }
            deliver(location);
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
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                deliver(last);
                if (option.isOnceLocation()) {
                    started = false;
                    return;
                }
            }
            String provider = chooseProvider();
            if (provider == null) {
                if (last == null) {
                    post(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider is enabled"));
                }
                return;
            }
            if (option.isOnceLocation()) {
                locationManager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
            } else {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            post(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
        }
    }

    public void stopLocation() {
        if (started) {
            started = false;
            locationManager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private String chooseProvider() {
        List<String> enabled = locationManager.getProviders(true);
        String first = option.isGpsFirst() ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = option.isGpsFirst() ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (enabled.contains(first)) {
            return first;
        }
        if (enabled.contains(second)) {
            return second;
        }
        return null;
    }

    /** Looks up the address off the main thread, then hands the result on. */
    private void deliver(Location location) {
        final AMapLocation result = new AMapLocation(location);
        if (!option.isNeedAddress()) {
            post(result);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(result.getLatitude(), result.getLongitude(), 1);
                    if (addresses == null || addresses.isEmpty() || addresses.get(0).getAdminArea() == null) {
                        result.setError(AMapLocation.ERROR_CODE_FAILURE_PARSER, "no address for this location");
                    } else {
                        Address address = addresses.get(0);
                        // A municipality (e.g. 北京市) is its own city.
                        String city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                        result.setAddress(address.getAdminArea(), city);
                    }
                } catch (IOException e) {
                    result.setError(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "geocoder failed: " + e.getMessage());
                }
                post(result);
            }
        }).start();
    }

    private void post(final AMapLocation result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }
}
