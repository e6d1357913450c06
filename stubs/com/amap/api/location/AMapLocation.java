/*
 * Stand-in for AMap's legacy location API (com.amap.api.location), a location device service that
 * is not served: a fix with its administrative area, which Android's own providers do not give.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getAdCode() {
        return null;
    }
}
