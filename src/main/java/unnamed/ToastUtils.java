/*
 * Every overload ends in show(CharSequence), with string ids first resolved through App's
 * instance; showError and showSuccess show exactly what show does.
 */
package unnamed;

import android.widget.Toast;

import com.fenmetra.App;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(App.getInstance().getString(resId));
    }

    public static void showError(int resId) {
        show(resId);
    }

    public static void showSuccess(int resId) {
        show(resId);
    }
}
