package com.fenmetra;

import com.fenmetra.common.app.Application;

import unnamed.HostConfig;

/**
 * The app's Application: the base library's activity registry, reachable from anywhere.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HostConfig.init(this);
    }
}
