/*
 * A single shared SharedPreferences file, "host_config", holds the host settings and is reached
 * through getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The settings HostConfig reads, kept in SharedPreferences. */
public class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    private SharedPreferences preferences;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before getString or putString, which use preferences without a check; using the
     * application context keeps no activity alive.
     */
    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("host_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** A null value removes the key. */
    public void putString(String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences.edit().putString(key, value).apply();
    }
}
