// Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves here: it asks
// the platform LocationManager for the last known fix (coordinates stay WGS-84, whatever coordinate
// type is set) and, where a Geocoder is present, for the city and province.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
