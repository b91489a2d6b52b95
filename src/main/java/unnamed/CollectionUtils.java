/*
 * Null-safe emptiness checks: a null or zero-length text or collection counts as empty, so " " is
 * not empty. isEmptyString and isEmptyList answer the same as isEmpty, and the isNotEmpty forms
 * negate it.
 */
package unnamed;

import java.util.Collection;

/** Null-safe emptiness tests for texts and collections. */
public class CollectionUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmptyString(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyList(Collection<?> collection) {
        return isEmpty(collection);
    }
}
