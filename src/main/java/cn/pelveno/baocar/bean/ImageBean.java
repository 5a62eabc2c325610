/*
 * Single-image upload reply; the address is nested under data.imgfile, unlike
 * BillUploadImageBean's flat name-to-address map.
 */
package cn.pelveno.baocar.bean;

/**
 * 上传图片的返回：data.imgfile 为图片地址
 */
public class ImageBean extends BaseResult<ImageBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgfile;

        public String getImgfile() {
            return imgfile;
        }
    }
}
