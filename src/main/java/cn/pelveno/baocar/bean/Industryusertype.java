package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 行业类型列表：data:[{id, title}]，按 id 排列（下拉框的第 n 项即 id n）
 */
public class Industryusertype extends BaseResult<Industryusertype> {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
