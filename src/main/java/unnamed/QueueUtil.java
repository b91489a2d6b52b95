package unnamed;

public final class QueueUtil {

    private QueueUtil() {
    }

    /**
     * The smallest power of two not below value: 10 gives 16, 16 stays 16.
     */
    public static int roundToPowerOfTwo(final int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
