/*
 * Declares an empty class with no fields, methods or superclass.
 */
package cn.miritor.cheduidingding.car;

public class SelectCarDialogFragment
{
}
