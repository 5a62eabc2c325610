/*
 * Callback contract for a screen that receives its own profile info, an image upload result tagged
 * with its image type, and a page-creation result.
 */
package cn.miritor.cheduidingding.login.view;

import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.miritor.cheduidingding.login.bean.CreatePageBean;
import cn.miritor.cheduidingding.login.bean.SelfInfoBean;

public interface IHomeManagerView {
    void returnSelfInfo(SelfInfoBean selfInfoBean);

    /**
     * 返回上传结果
     *
     * @param type   图片类型
     * @param result
     */
    void returnUploadResult(int type, BillUploadImageBean result);

    void returnCreateResult(CreatePageBean result);

}
