/*
 * Holds an app's seven feature switches as public int fields with getters only; a field that is
 * never set stays 0, which reads as off.
 */
package unnamed;

/** An app's seven feature switches, each 1 (on) or 0 (off), as AppViewModel.saveSettings sends them. */
public class AppConfig {

    public int notice;
    public int stat;
    public int update;
    public int splash;
    public int register;
    public int bind;
    public int onlineDialog;

    public int getNotice() {
        return notice;
    }

    public int getStat() {
        return stat;
    }

    public int getUpdate() {
        return update;
    }

    public int getSplash() {
        return splash;
    }

    public int getRegister() {
        return register;
    }

    public int getBind() {
        return bind;
    }

    public int getOnlineDialog() {
        return onlineDialog;
    }
}
