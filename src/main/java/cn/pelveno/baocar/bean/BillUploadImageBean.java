/*
 * getData returns the map itself, so any change made through it alters this bean.
 */
package cn.pelveno.baocar.bean;

import java.util.Map;

/**
 * 多图上传的返回：data 为 表单字段名 -> 图片地址
 */
public class BillUploadImageBean extends BaseResult<BillUploadImageBean> {

    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
