package unnamed;

import java.util.List;

/** One page of card secrets. */
public class PackItem {

    public List<PackRecord> data;

    public List<PackRecord> getData() {
        return data;
    }
}
