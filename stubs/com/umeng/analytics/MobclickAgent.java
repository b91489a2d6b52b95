package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for the analytics SDK, whose real version sends usage data off this machine:
 * it records nothing and sends nothing.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
