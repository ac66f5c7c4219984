/*
 * Reads the platform's cached last known position once and copies its latitude and longitude into
 * the shared coordinate array of a LocationFetcher. The fetcher's last-known-location job hands it
 * to a thread pool. It reports through that job's callback: success after any lookup, whether or
 * not a position was found, and failure when permission or a usable provider is missing.
 */
package com.ixtavio.mobad.service.location;

import android.location.Location;
import android.location.LocationManager;

import com.ixtavio.cmn.an.log.LogHelper;
import com.ixtavio.cmn.task.TaskRunner;

final class LastKnownLocationTask implements Runnable {
    final LocationFetcher locationFetcher;
    final TaskRunner.Callback callback;

    /**
     * Both arguments are kept as given; the fetcher supplies the lock, the coordinate array and
     * the LocationManager that run uses.
     */
    LastKnownLocationTask(LocationFetcher locationFetcher, TaskRunner.Callback callback){
        this.locationFetcher = locationFetcher;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            //判断权限
            if (locationFetcher.hasLocationPermission()) {
                String bestLocationProvider = locationFetcher.getBestProvider();
                if (bestLocationProvider != null) {
                    //先用自己适配的provider获取
                    Location location = locationFetcher.getLocationManager().getLastKnownLocation(bestLocationProvider);
                    LogHelper.debug("LocationManager", "getLastKnownLocation location=" + ((location!=null)?location.toString():"null"));
                    // A null result from the preferred provider falls back to the network
                    // provider, but only when that is a different provider and is enabled; for
                    // example, best provider gps with no cached fix tries network next, while best
                    // provider network with no fix stops here.
                    if (location == null) {
                        if (!LocationManager.NETWORK_PROVIDER.equals(bestLocationProvider)
                                && locationFetcher.isNetProviderEnabled()) {
                            location = locationFetcher.getLocationManager().getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            LogHelper.debug("LocationManager", "getLastKnownLocation location from net=" + ((location!=null)?location.toString():"null"));
                        }
                    }
                    // Latitude and longitude are written inside one write-lock section so a reader
                    // in getLocation never sees one updated and the other stale; when no position
                    // was found the stored values stay as they were.
                    if (location != null) {
                        try {
                            locationFetcher.lock.writeLock().lock();
                            locationFetcher.location[0] = location.getLatitude();
                            locationFetcher.location[1] = location.getLongitude();
                            LogHelper.debug("LocationManager", "setLocation latitude=" + locationFetcher.location[0] + ",altitude=" + locationFetcher.location[1]);
                        } finally {
                            locationFetcher.lock.writeLock().unlock();
                        }
                    }
                    // Success is reported even when location stayed null, so the callback alone
                    // does not tell whether the coordinates changed.
                    callback.onSuccess();
                } else {
                    LogHelper.warn("LocationManager", "getBestProvider is null!!!");
                    callback.onFailure();
                }
            } else {
                LogHelper.warn("LocationManager", "don't have the permissions:ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION !!!");
                callback.onFailure();
            }
        } catch (Exception e) {
            LogHelper.error("LocationManager", "", e);
        }
    }
}
