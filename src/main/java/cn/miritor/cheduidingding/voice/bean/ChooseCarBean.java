package cn.miritor.cheduidingding.voice.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * Reply of saas/car/type: the fleet's seat classes in one seat range; count is how many the user picks.
 */
public class ChooseCarBean extends BaseResult<ChooseCarBean> {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String seat_num;
        private int count;

        public String getImage() {
            return image;
        }

        public String getSeat_num() {
            return seat_num;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
