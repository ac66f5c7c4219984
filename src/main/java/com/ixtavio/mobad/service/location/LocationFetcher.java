/*
 * Keeps the device's latest latitude and longitude in a process-wide singleton and refreshes them
 * through the platform LocationManager. init must be called first with a Context; until then
 * register, unregister and obtainLocation return without doing anything. register and unregister
 * start TaskRunner jobs that add or remove the shared listener on a pool thread, and the active
 * flag stops a second registration. obtainLocation returns a copy of the stored pair and, when it
 * looks unset, starts a one-off last-known-location lookup. The listener and LastKnownLocationTask
 * write the pair under the shared write lock, and getLocation reads it under the read lock.
 */
package com.ixtavio.mobad.service.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.ixtavio.cmn.an.log.LogHelper;
import com.ixtavio.cmn.an.threadpool.ThreadPoolHelper;
import com.ixtavio.cmn.task.TaskRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LocationFetcher {

    private static volatile LocationFetcher instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized fast path see a fully
     * built instance, and the second null check inside the lock stops two threads from each
     * creating one.
     */
    public static LocationFetcher getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (LocationFetcher.class) {
            if (instance == null) {
                instance = new LocationFetcher();
            }
        }
        return instance;
    }

    /**
     * 位置数据锁
     */
    final ReadWriteLock lock = new ReentrantReadWriteLock();

    /** 纬度,经度 */
    double[] location = { 0.0d, 0.0d };

    /** 初始化持有的上下文 */
    private Context context;

    /** 位置管理者 */
    volatile LocationManager locationManager;

    /** 是否注册了位置变化监听 */
    AtomicBoolean active = new AtomicBoolean(false);

    private Criteria criteria;
    private TaskRunner registerTask;
    private TaskRunner unregisterTask;
    TaskRunner lastKnownTask;

    /**
     * The constructor only builds the provider criteria and the three jobs; nothing touches the
     * system until a job runs, so no Context is needed yet.
     */
    private LocationFetcher() {
        // getBestProvider matches enabled providers against these criteria: fine accuracy, speed
        // with high accuracy, low power and cost allowed, while bearing and altitude are not
        // needed.
        criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setSpeedRequired(true);
        criteria.setCostAllowed(true);
        criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // The registration job fails at once when a listener is already active; otherwise it moves
        // the work to a pool thread and sets active only after requestLocationUpdates has
        // returned, so a failed attempt can be retried.
        registerTask = new TaskRunner(new TaskRunner.Job() {
            @Override
            public void execute(final TaskRunner.Callback callback) {
                if (active.get()) {
                    callback.onFailure();
                } else {
                    ThreadPoolHelper.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //判断权限
                                if (hasLocationPermission()) {
                                    String bestLocationProvider = getBestProvider();
                                    if (bestLocationProvider != null) {
                                        // Zero minimum time and zero minimum distance ask for
                                        // every update the provider produces; passing the main
                                        // Looper delivers the listener callbacks on the main
                                        // thread, so the calling pool thread needs no Looper of
                                        // its own.
                                        getLocationManager().requestLocationUpdates(bestLocationProvider, 0, 0, locationListener, Looper.getMainLooper());
                                        active.set(true);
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
                    });
                }
            }
        });

        // The removal job fails at once when nothing is registered. Without permission
        // removeUpdates is skipped, yet active is still cleared and success reported, so the next
        // register call will register again.
        unregisterTask = new TaskRunner(new TaskRunner.Job() {
            @Override
            public void execute(final TaskRunner.Callback callback) {
                if (!active.get()) {
                    callback.onFailure();
                } else {
                    ThreadPoolHelper.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //判断权限
                                if (hasLocationPermission()) {
                                    getLocationManager().removeUpdates(locationListener);
                                } else {
                                    LogHelper.warn("LocationManager", "don't have the permissions:ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION !!!");
                                }
                                active.set(false);
                                callback.onSuccess();
                            } catch (Exception e) {
                                LogHelper.error("LocationManager", "", e);
                            }
                        }
                    });
                }
            }
        });

        // Unlike the other two jobs this one has no active check; each run hands a new
        // LastKnownLocationTask to the pool together with this job's callback.
        lastKnownTask = new TaskRunner(new TaskRunner.Job() {
            @Override
            public void execute(final TaskRunner.Callback callback) {
                ThreadPoolHelper.execute(new LastKnownLocationTask(LocationFetcher.this,callback));
            }
        });
    }

    /**
     * Returns true only when both ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION are granted;
     * holding just one counts as no permission. It needs init to have set the context.
     */
    final boolean hasLocationPermission() {
        return context.checkCallingOrSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取位置坐标
     *
     * @return double[]={纬度，经度}
     */
    private double[] getLocation() {
        // The clone is taken under the read lock, so callers get a consistent pair and cannot
        // change the shared array.
        try {
            lock.readLock().lock();
            LogHelper.debug("LocationManager", "getLocation latitude=" + location[0] + ",altitude=" + location[1]);
            return location.clone();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 获取locationManager
     */
    final LocationManager getLocationManager() {
        // Fetched lazily on first use and cached in the volatile field; returns null while no
        // context is set. Two threads racing here both fetch the service, and either result is
        // kept.
        if (locationManager == null && context != null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager;
    }

    /**
     * 是否使用GPS模式
     *
     * @return true gps模式定位可用，否则不可用
     */
    final boolean isGpsProviderEnabled() {
        // Any exception from the provider query, including one from a null LocationManager, yields
        // false instead of propagating.
        boolean isEnabled = false;
        try {
            isEnabled = getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogHelper.debugException("LocationManager", "", e);
        }
        LogHelper.debug("LocationManager", "isGpsProviderEnabled =" + isEnabled);
        return isEnabled;
    }

    /**
     * 是否使用网络模式
     *
     * @return true 网络模式定位可用，否则不可用
     */
    final boolean isNetProviderEnabled() {
        // Errors follow the GPS check: they are logged at debug level and reported as disabled.
        boolean isEnabled = false;
        try {
            isEnabled = getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            LogHelper.debugException("LocationManager", "", e);
        }
        LogHelper.debug("LocationManager", "isNetProviderEnabled =" + isEnabled);
        return isEnabled;
    }

    /**
     * 是否使用被动模式
     *
     * @return true 被动模式定位可用，否则不可用
     */
    final boolean isPassiveProviderEnabled() {
        boolean isEnabled = false;
        try {
            isEnabled = getLocationManager().isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception e) {
            LogHelper.debugException("LocationManager", "", e);
        }
        LogHelper.debug("LocationManager", "isPassiveProviderEnabled =" + isEnabled);
        return isEnabled;
    }

    /**
     * 获取最佳的Provider
     *
     * @return 最佳的Provider
     */
    final String getBestProvider() {
        String bestProvider = null;
        try {
            // Passing true limits the choice to providers that are currently enabled; a null
            // result or an exception leaves bestProvider null, and callers then report failure.
            bestProvider = getLocationManager().getBestProvider(criteria, true);
        } catch (Exception e) {
            LogHelper.debugException("LocationManager", "", e);
        }
        LogHelper.debug("LocationManager", "getBestLocationProvider=" + (bestProvider != null ? bestProvider : "null"));
        return bestProvider;
    }

    /**
     * One instance serves both jobs, so removeUpdates detaches exactly the listener that
     * requestLocationUpdates attached.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogHelper.debug("LocationManager", "LocationListener LocationListener onLocationChanged location=" + ((location!=null)?location.toString():"null"));
            //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            if (location != null) {
                try {
                    lock.writeLock().lock();
                    LocationFetcher.this.location[0] = location.getLatitude();
                    LocationFetcher.this.location[1] = location.getLongitude();
                    LogHelper.debug("LocationManager", "setLocation latitude=" + LocationFetcher.this.location[0] + ",altitude=" + LocationFetcher.this.location[1]);
                } finally {
                    lock.writeLock().unlock();
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            //提供者关闭时触发此函数，例如GPS被关闭
            LogHelper.debug("LocationManager", "LocationListener onProviderDisabled provider=" + (provider == null ? "null" : provider));
        }

        @Override
        public void onProviderEnabled(String provider) {
            //提供者开启时触发此函数，例如GPS被开启
            LogHelper.debug("LocationManager", "LocationListener onProviderEnabled provider=" + (provider == null ? "null" : provider));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            //Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            LogHelper.debug("LocationManager", "LocationListener onStatusChanged provider=" + (provider == null ? "null" : provider) + ","
                    + "status=" + status + ",extras=" + (extras != null ? extras.toString() : "null"));
        }
    };

    /**
     * 位置管理服务 初始化
     *
     * @param context 上下文
     */
    public final void init(Context context) {
        // A null context is ignored, and the first non-null context wins: later calls, even with a
        // different context, change nothing.
        if (context == null) {
            return;
        }

        // Unsynchronized fast path; the check is repeated under the lock so two concurrent first
        // calls store only one context.
        if (this.context != null) {
            return;
        }

        synchronized (this) {
            if (this.context == null) {
                // The application context is kept rather than the caller's, so the singleton does
                // not keep the given Activity or Service alive.
                this.context = context.getApplicationContext();
            }
        }
    }

    /**
     * 注册定位监听
     */
    public final void register() {
        // Does nothing before init. The permission is checked here as well as in the job, so no
        // job is started without it.
        LogHelper.debug("LocationManager", "register");
        if (context == null) {
            return;
        }
        try {
            if (hasLocationPermission()) {
                registerTask.start();
            } else {
                LogHelper.warn("LocationManager", "don't have the permissions:ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION !!!");
            }
        } catch (Exception e) {
            LogHelper.debugException("LocationManager", "", e);
        }
    }

    /**
     * 注销定位监听
     */
    public final void unregister() {
        LogHelper.debug("LocationManager", "unregister");
        if (context == null) {
            return;
        }
        // Unlike register, a missing permission is passed over silently, no job starts and active
        // stays set.
        try {
            if (hasLocationPermission()) {
                unregisterTask.start();
            }
        } catch (Exception e) {
            LogHelper.debugException("LocationManager", "", e);
        }
    }

    /**
     * 获取已知位置信息
     */
    public final double[] obtainLocation() {
        LogHelper.debug("LocationManager", "obtainLocation");
        if (context != null) {
            // A value of exactly 0.0 in either coordinate counts as no fix yet; for example,
            // {31.2, 0.0} triggers a lookup just as the initial {0.0, 0.0} does. Each getLocation
            // call takes its own snapshot, so the two checks and the returned pair can come from
            // different writes.
            if (0.0d == getLocation()[0]
                    || 0.0d == getLocation()[1]) {
                if (hasLocationPermission()) {
                    //认为是没有定位到
                    LogHelper.debug("LocationManager", "0.0d == getLocation()[0] || 0.0d == getLocation()[1],try getLastKnownLocation.");
                    // The lookup is started only when at least one of the GPS, network or passive
                    // providers is enabled.
                    if (isGpsProviderEnabled() || isNetProviderEnabled() || isPassiveProviderEnabled()) {
                        lastKnownTask.start();
                    } else {
                        LogHelper.warn("LocationManager", "all the location provider is disabled!!!");
                    }
                }
            }
        }
        // The lookup runs on the pool, so this call can still return the old pair; updated
        // coordinates show up on a later call once the task has written them.
        return getLocation();
    }
}
