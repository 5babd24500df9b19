// Stand-in for the AMap location SDK (a location service, not rebuilt): receives location results.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
