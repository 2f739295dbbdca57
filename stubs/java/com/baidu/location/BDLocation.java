/*
 * Stand-in for the Baidu location SDK: only the members this app calls; not the vendor's code.
 * Positions come from Android's LocationManager (last known fix of its providers); with none, it reports no fix.
 */
package com.baidu.location;

/**
 * One location answer. Coordinates are those Android reports (WGS84); no conversion is made.
 * Without a fix (TypeCriteriaException) they are NaN.
 */
public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    /** No position could be determined. */
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeNone;
    private double latitude;
    private double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Android's location holds no address: these answer null. */
    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }
}
