/*
 * Holds a single constant: the full name of a custom permission, as a string.
 */
package cn.miritor.cheduidingding;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "cn.miritor.cheduidingding.permission.JPUSH_MESSAGE";
    }
}
