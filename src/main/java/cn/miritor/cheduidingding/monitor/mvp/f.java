/*
 * Declares an empty public class with no fields or methods.
 */
package cn.miritor.cheduidingding.monitor.mvp;

public class f {
}
