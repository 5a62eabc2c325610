package cn.pelveno.baocar.bean.rongim;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * user/getToken.json 的返回
 */
public class RongYunUserBean extends BaseResult<RongYunUserBean> {
}
