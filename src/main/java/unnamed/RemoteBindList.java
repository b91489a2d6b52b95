package unnamed;

import java.util.List;

/** All bind rules of an app, saved and loaded as one. */
public class RemoteBindList {

    public List<RemoteBindItem> data;

    public List<RemoteBindItem> getData() {
        return data;
    }

    public void setData(List<RemoteBindItem> data) {
        this.data = data;
    }
}
