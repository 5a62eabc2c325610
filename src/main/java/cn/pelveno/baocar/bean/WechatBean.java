package cn.pelveno.baocar.bean;

/**
 * WeChat's answer when a login code is exchanged for the user's openid (no caller reads it).
 */
public class WechatBean {
}
