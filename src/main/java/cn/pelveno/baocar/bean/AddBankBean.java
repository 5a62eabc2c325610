/*
 * Declares nothing itself; all content comes from BaseResult<AddBankBean>.
 */
package cn.pelveno.baocar.bean;

public class AddBankBean extends BaseResult<AddBankBean>{
}
