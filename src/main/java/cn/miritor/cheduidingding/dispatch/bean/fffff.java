/*
 * An empty public class with only the implicit default constructor.
 */
package cn.miritor.cheduidingding.dispatch.bean;

public class fffff {
}
