package cn.pelveno.baocar.ui;

import cn.miritor.cheduidingding.phone.ui.ModifyphoneActivity;

/**
 * 更换手机号的第二步：输入新手机号和它的验证码（extras old_phone、old_code 为第一步验证过的旧号码和验证码）；
 * 与车队叮叮的 ModifyphoneActivity 相同
 */
public class ConfirmPhoneNumberActivity extends ModifyphoneActivity {
}
