package unnamed;

public class NumberUtils {

    /** The int the text holds, or def when it holds none. */
    public static int parseIntOrDefault(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
