/*
 * Class with no fields or methods, so only its type can be used.
 */
package cn.pelveno.baocar.bean;

public class CityHeaderBean {
}
