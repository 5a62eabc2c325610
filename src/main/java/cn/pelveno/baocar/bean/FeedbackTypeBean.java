/*
 * Wraps the feedback-category reply one level deeper than the bank lists: the categories sit under
 * data.list rather than directly in data, each as an id and a title.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 反馈分类：data.list[{id, title}]
 */
public class FeedbackTypeBean extends BaseResult<FeedbackTypeBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
