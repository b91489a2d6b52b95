/*
 * Keeps a process-wide set of the class names of live activities. The common Activity base adds a
 * name in onCreate and removes it in onDestroy, and isRunning answers membership. All three
 * methods synchronize on the class because HashSet is not thread-safe. A repeated name is stored
 * only once.
 */
package com.fenmetra.common.app;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Application extends android.app.Application {
    public static final String TAG = Application.class.getSimpleName();
    public static volatile Set<String> sActivityMap = new HashSet<>();

    public static synchronized boolean isRunning(String activityName) {
        return sActivityMap.contains(activityName);
    }

    public static synchronized void addActivity(String activityName) {
        Log.d(TAG, "addActivity: " + activityName);
        sActivityMap.add(activityName);
    }

    public static synchronized void removeActivity(String activityName) {
        Log.d(TAG, "removeActivity: " + activityName);
        sActivityMap.remove(activityName);
    }
}
