/*
 * Subclass of BaseResult that passes its own type argument and declares no fields of its own.
 */
package cn.pelveno.baocar.bean;

public class LoginCode  extends BaseResult<LoginCode>{

}
