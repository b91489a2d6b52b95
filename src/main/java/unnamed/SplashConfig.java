/*
 * Carries the splash settings as public fields, each mirrored by an unchecked getter and setter.
 * Until they are set, url and actionExt are null and second and actionType are 0, so a blank
 * instance asks for zero seconds.
 */
package unnamed;

/** An app's splash: image url, seconds shown and the action on a tap. */
public class SplashConfig {

    public String url;
    public int second;
    public int actionType;
    public String actionExt;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionExt() {
        return actionExt;
    }

    public void setActionExt(String actionExt) {
        this.actionExt = actionExt;
    }
}
