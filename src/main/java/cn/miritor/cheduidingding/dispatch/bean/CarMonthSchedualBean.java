/*
 * Models one car's month schedule reply: car_info holds the next maintenance, insurance and annual
 * audit dates plus mileage, and days fills a seven-column calendar that includes padding cells.
 * Unlike the day schedule bean, none of its classes is Serializable, and DaysBean carries a
 * writable checked flag for the screen.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * Reply of saas/schedule/month: a car's month laid out for a 7-column grid (days with empty text pad the weeks) and its due dates.
 */
public class CarMonthSchedualBean extends BaseResult<CarMonthSchedualBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CarInfoBean car_info;
        /**
         * Padding cells have empty text, so the text, not the position, tells whether a cell is a
         * real day; 35 entries give 5 rows of 7.
         */
        private List<DaysBean> days;

        public CarInfoBean getCar_info() {
            return car_info;
        }

        public List<DaysBean> getDays() {
            return days;
        }

        public static class CarInfoBean {
            /**
             * Dates stay strings as sent, and run_km is a string too, so it must be parsed before
             * any arithmetic.
             */
            private String next_maintain_at;
            private String next_insurance_at;
            private String next_annual_audit_at;
            private String run_km;

            public String getNext_maintain_at() {
                return next_maintain_at;
            }

            public String getNext_insurance_at() {
                return next_insurance_at;
            }

            public String getNext_annual_audit_at() {
                return next_annual_audit_at;
            }

            public String getRun_km() {
                return run_km;
            }
        }

        /**
         * is_busy: 0 idle, 1 busy, 2 busy part of the day; checked is the screen's own selection
         */
        public static class DaysBean {
            private String date;
            private String text;
            private int is_busy;
            /**
             * Not part of the reply's meaning; it defaults to false and only setChecked changes
             * it.
             */
            private boolean checked;

            public String getDate() {
                return date;
            }

            public String getText() {
                return text;
            }

            public int getIs_busy() {
                return is_busy;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
