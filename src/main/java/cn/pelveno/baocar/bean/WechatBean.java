package cn.pelveno.baocar.bean;

/**
 * WeChat's answer when a login code is exchanged for the user's openid.
 */
public class WechatBean {
    private String openid;
}
