package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sets the stored "host" and "temporaryHost" HostConfig reads, e.g.
 * HostConfig.createConfigBuilder().setHost("http://127.0.0.1:8080/").apply(). A null value clears one.
 */
public class ConfigBuilder {

    private final Map<String, String> values = new LinkedHashMap<>();

    public ConfigBuilder setHost(String host) {
        values.put("host", host);
        return this;
    }

    public ConfigBuilder setTemporaryHost(String temporaryHost) {
        values.put("temporaryHost", temporaryHost);
        return this;
    }

    public void apply() {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            ConfigStore.getInstance().putString(entry.getKey(), entry.getValue());
        }
    }
}
