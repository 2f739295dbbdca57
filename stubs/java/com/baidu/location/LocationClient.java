/*
 * Stand-in for the Baidu location SDK: only the members this app calls; not the vendor's code.
 * Positions come from Android's LocationManager (last known fix of its providers); with none, it reports no fix.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a request on to Android's LocationManager and delivers the answer to the registered
 * listeners on the main thread. While started with a scan span of 1000 ms or more, it also
 * locates once every span.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            deliver(locate());
        }
    };

    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver(locate());
            handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Below 1000 ms, start() delivers no fix at all, and at 1000 or more the first fix comes
        // only after one span; the Baidu SDK locates once on start.
        if (option.scanSpan >= 1000) {
            handler.postDelayed(scanTask, option.scanSpan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scanTask);
        handler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for one fix, delivered later on the main thread. Answers 0 when asked, 1 when the
     * client is not started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(locateTask);
        return 0;
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * The last known fix of the GPS provider, then of the network provider (as the mode allows);
     * no fix when neither has one.
     */
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            if (option.locationMode != LocationClientOption.LocationMode.Battery_Saving) {
                Location gps = lastKnown(manager, LocationManager.GPS_PROVIDER);
                if (gps != null) {
                    return new BDLocation(BDLocation.TypeGpsLocation, gps.getLatitude(), gps.getLongitude());
                }
            }
            if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
                Location network = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
                if (network != null) {
                    return new BDLocation(BDLocation.TypeNetWorkLocation, network.getLatitude(),
                            network.getLongitude());
                }
            }
        }
        return new BDLocation(BDLocation.TypeCriteriaException, Double.NaN, Double.NaN);
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
