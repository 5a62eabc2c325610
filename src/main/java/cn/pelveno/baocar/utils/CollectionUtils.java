/*
 * Null-safe emptiness test: a null collection counts as empty.
 */
package cn.pelveno.baocar.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
