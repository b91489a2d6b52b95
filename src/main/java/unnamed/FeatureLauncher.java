/*
 * Starts activities: the feature home by class name, any address in an app that views it, and
 * server documents under the host's doc/ path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the feature manager and outside pages.
 */
public class FeatureLauncher {

    public static void openFeatureHome(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.fenmetra.featuremanager.ui.FeatureHomeActivity");
        start(context, intent);
    }

    public static void openInBrowser(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the named document of the feature server in the browser. */
    public static void openMarkdownByName(Context context, String name) {
        // Relies on the host ending in a slash, as DEFAULT_HOST does; for example, name "setup"
        // gives host + "doc/setup".
        openInBrowser(context, HostConfig.getHost(ApiRepository.DEFAULT_HOST) + "doc/" + name);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs a new task, or
        // startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
