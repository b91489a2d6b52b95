package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The progress kept for each list position; a position never set holds 0.
 */
public final class ProgressTracker {

    private static final Map<Integer, Integer> values = new HashMap<>();

    private ProgressTracker() {
    }

    public static int getValue(int position) {
        Integer value = values.get(position);
        return value == null ? 0 : value;
    }

    public static void setValue(int position, int value) {
        values.put(position, value);
    }
}
