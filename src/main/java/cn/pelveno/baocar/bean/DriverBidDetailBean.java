/*
 * Models one bidding driver's reply as an introduction plus three parts: DriverInfoBean for the
 * person, a list of CarInfoBean for the cars and BiddingInfoBean for the offer. Every class
 * exposes getters only, so callers read this bean but cannot change it. Scores, the average and
 * all money values are strings, so they must be parsed before comparing or adding.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * A bidding driver's profile for the customer choosing a driver: the driver (scores, counts,
 * company), the driver's cars and the quote (price and the extra charges).
 */
public class DriverBidDetailBean extends BaseResult<DriverBidDetailBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Top-level free text, separate from the comment inside BiddingInfoBean.
         */
        private String introduce;
        private DriverInfoBean driver_info;
        /**
         * Cars are a list, while the driver and the quote are single objects.
         */
        private List<CarInfoBean> car_info;
        private BiddingInfoBean bidding_info;

        public String getIntroduce() {
            return introduce;
        }

        public DriverInfoBean getDriver_info() {
            return driver_info;
        }

        public List<CarInfoBean> getCar_info() {
            return car_info;
        }

        public BiddingInfoBean getBidding_info() {
            return bidding_info;
        }


        public static class DriverInfoBean {
            private int user_id;
            private String name;
            private String mobile;
            private String avatar;
            private String company;
            private int user_type;
            private int biz_type_id;
            private String biz_name;
            /**
             * biz_times and driver_times are separate counts, matching the fields of the same
             * names in JudgDetailBean's user summary.
             */
            private int biz_times;
            private int driver_times;
            /**
             * Three separate scores plus driver_score_avg; the average arrives as its own field
             * and is not computed from the three here.
             */
            private String driver_score1;
            private String driver_score2;
            private String driver_score3;
            private String driver_score_avg;

            public int getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCompany() {
                return company;
            }

            public int getUser_type() {
                return user_type;
            }

            public int getBiz_type_id() {
                return biz_type_id;
            }

            public String getBiz_name() {
                return biz_name;
            }

            public int getBiz_times() {
                return biz_times;
            }

            public int getDriver_times() {
                return driver_times;
            }

            public String getDriver_score1() {
                return driver_score1;
            }

            public String getDriver_score2() {
                return driver_score2;
            }

            public String getDriver_score3() {
                return driver_score3;
            }

            public String getDriver_score_avg() {
                return driver_score_avg;
            }
        }

        public static class CarInfoBean {
            private int id;
            private String title;
            private int seat_num;
            /**
             * Stored as an int, unlike the boolean check in BankCardListBean.DataBean, so compare
             * it as a number.
             */
            private int checked;
            private String car_head_img;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getSeat_num() {
                return seat_num;
            }

            public int getChecked() {
                return checked;
            }

            public String getCar_head_img() {
                return car_head_img;
            }
        }

        public static class BiddingInfoBean {
            /**
             * The quoted price; the next four fields are the extra charges, all kept as strings.
             */
            private String money;
            private String hotel;
            private String meals;
            private String over_km;
            private String over_hour;
            /**
             * The bidder's note on this quote, separate from DataBean.introduce.
             */
            private String comment;

            public String getMoney() {
                return money;
            }

            public String getHotel() {
                return hotel;
            }

            public String getMeals() {
                return meals;
            }

            public String getOver_km() {
                return over_km;
            }

            public String getOver_hour() {
                return over_hour;
            }

            public String getComment() {
                return comment;
            }
        }
    }
}
