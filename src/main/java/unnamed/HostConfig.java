package unnamed;

import android.content.Context;

public class HostConfig {

    public static void init(Context context) {
        ConfigStore.getInstance().init(context);
    }

    /**
     * Returns a new builder on every call, so callers never share builder state.
     */
    public static ConfigBuilder createConfigBuilder() {
        return new ConfigBuilder();
    }

    /** A stored "temporaryHost" wins over a stored "host", which wins over the given default. */
    public static String getHost(String host) {
        String realHost = ConfigStore.getInstance().getString("host", host);
        // The first lookup's result is the fallback for the second, so swapping these two lines
        // would invert the precedence.
        return ConfigStore.getInstance().getString("temporaryHost", realHost);
    }
}
