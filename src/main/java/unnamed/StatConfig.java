package unnamed;

/** An app's statistics app key. */
public class StatConfig {

    public String appkey;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
