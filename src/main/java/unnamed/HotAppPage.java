package unnamed;

import java.util.List;

/** One page of the hot apps list: its rows. */
public class HotAppPage {

    public List<HotApp> data;

    public List<HotApp> getData() {
        return data;
    }

    /** A hot app: its name, its icon's address and the address it opens (may be empty). */
    public static class HotApp {
        public String name;
        public String icon;
        public String appUrl;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
