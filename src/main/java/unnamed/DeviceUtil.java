/*
 * Reads the device's Settings.Secure.ANDROID_ID through the context's content resolver, and
 * returns an empty string if the lookup throws.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    @SuppressLint("MissingPermission")
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // fall back to the empty string
        }
        return androidId;
    }
}
