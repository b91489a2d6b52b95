/*
 * Decides whether it is currently night for the device, preferring sun times computed from the
 * last known location and falling back to the clock hour. isNight first reads the SunCache. When
 * the cache has expired, it gets a location from the network and GPS providers, asking each only
 * when the matching permission is granted. updateCache then runs SunTimeCalculator for yesterday,
 * today and tomorrow and stores the results with an expiry. getInstance keeps one instance built
 * on the application context.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.Calendar;

/** 智能日夜检测器（使用定位服务） */
public class DayNightChecker {
    public final Context context;
    public final LocationManager locationManager;
    public final SunCache cache = new SunCache();
    public static DayNightChecker instance;

    public DayNightChecker(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static DayNightChecker getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so the long-lived
            // singleton does not hold on to an activity.
            Context appContext = context.getApplicationContext();
            instance = new DayNightChecker(appContext, (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE));
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public final Location getLastKnownLocation() {
        Location coarseLocation = null;
        Location fineLocation = null;

        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            coarseLocation = getLastKnownLocationByProvider(LocationManager.NETWORK_PROVIDER);

        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            fineLocation = getLastKnownLocationByProvider(LocationManager.GPS_PROVIDER);

        // When both fixes exist, the one with the larger timestamp wins, and a tie returns the
        // coarse fix because the comparison is strict; for example fine time 900 and coarse time
        // 1000 pick coarse.
        if (fineLocation != null && coarseLocation != null)
            return fineLocation.getTime() > coarseLocation.getTime() ? fineLocation : coarseLocation;
        else return fineLocation != null ? fineLocation : coarseLocation;
    }

    public final Location getLastKnownLocationByProvider(String provider) {
        try {
            return locationManager.isProviderEnabled(provider) ? locationManager.getLastKnownLocation(provider) : null;
        } catch (Exception ex) {
            return null;
        }
    }

    public boolean isNight() {
        SunCache cache = this.cache;
        // expiry starts at 0, so the first call always misses the cache.
        if (isCacheValid()) return cache.dark;
        Location location = getLastKnownLocation();

        if (location != null) {
            updateCache(location);
            return cache.dark;
        } else {
            // Without a location, treat 22:00-06:00 as night
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // For example hour 23 or hour 5 gives night, while hour 6 or hour 21 gives day.
            return hour < 6 || hour >= 22;
        }
    }

    public final boolean isCacheValid() {
        return cache.expiry > System.currentTimeMillis();
    }

    public final void updateCache(Location location) {
        SunCache cache = this.cache;
        long now = System.currentTimeMillis();
        SunTimeCalculator calculator = SunTimeCalculator.getInstance();

        // The calculator is a shared instance whose fields each calculate call overwrites, so
        // every needed value is read out before the next call.
        calculator.calculate(now - 24 * 60 * 60 * 1000, location.getLatitude(), location.getLongitude());
        long previousSunrise = calculator.sunrise;

        calculator.calculate(now, location.getLatitude(), location.getLongitude());
        boolean dark = calculator.state == 1;
        long sunset = calculator.sunset;
        long sunrise = calculator.sunrise;

        calculator.calculate(now + 24 * 60 * 60 * 1000, location.getLatitude(), location.getLongitude());
        long nextSunrise = calculator.sunrise;

        // Cache until one minute after the next transition, or for 12 hours if no times are known
        long expiry;
        // -1 marks an unknown time. Example: if now is after today's sunset, expiry is nextSunrise
        // plus 60000 ms. If it is between sunrise and sunset, expiry is sunset plus 60000 ms, and
        // before sunrise it is sunrise plus 60000 ms.
        if (sunset != -1 && sunrise != -1)
            expiry = 1000 * 60 + (now > sunset ? nextSunrise : now > sunrise ? sunset : sunrise);
        else expiry = now + 1000 * 60 * 60 * 12;

        cache.dark = dark;
        cache.previousSunrise = previousSunrise;
        cache.sunset = sunset;
        cache.sunrise = sunrise;
        cache.nextSunrise = nextSunrise;
        cache.expiry = expiry;
    }

    public static class SunCache {
        public boolean dark;
        public long previousSunrise;
        public long sunset;
        public long sunrise;
        public long nextSunrise;
        public long expiry;
    }
}
