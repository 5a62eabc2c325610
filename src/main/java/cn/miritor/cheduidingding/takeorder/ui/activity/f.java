/*
 * Declares a public class with no fields or methods of its own.
 */
package cn.miritor.cheduidingding.takeorder.ui.activity;

public class f {
}
