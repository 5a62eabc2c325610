package cn.miritor.cheduidingding.voice.bean;

import java.util.List;

/**
 * Reply of saas/car/type: the fleet's seat classes in one seat range; count is how many the user picks.
 */
public class ChooseCarBean {
    private int status_code;
    private String message;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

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
