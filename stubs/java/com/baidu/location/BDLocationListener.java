/*
 * Stand-in for the Baidu location SDK: only the members this app calls; not the vendor's code.
 * Positions come from Android's LocationManager (last known fix of its providers); with none, it reports no fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
