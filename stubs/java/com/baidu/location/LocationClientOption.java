/*
 * Stand-in for the Baidu location SDK: only the members this app calls; not the vendor's code.
 * Positions come from Android's LocationManager (last known fix of its providers); with none, it reports no fix.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /** (sic) GPS and network. */
        Hight_Accuracy,
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    /**
     * coorType, isNeedAddress and addrType are stored but never read, unlike the Baidu SDK, so no
     * conversion or address ever results.
     */
    String coorType;
    boolean isNeedAddress;
    String addrType;
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    /** Milliseconds between automatic fixes; below 1000 there are none. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
