package cn.pelveno.baocar.bean;

/**
 * 推送消息bean
 */
public class JPushBean extends BaseResult {
}
