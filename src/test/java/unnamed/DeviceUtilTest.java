/*
 * Writes an arbitrary ANDROID_ID into Robolectric's secure settings and checks that
 * DeviceUtil.getAndroidId returns exactly that string for the application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    @Test
    public void returnsTheAndroidIdTheSettingsHold() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d2c0ffee42");
        assertEquals("5e1f00d2c0ffee42", DeviceUtil.getAndroidId(app));
    }
}
