/*
 * Response model for a payout form. The outer class holds a message, a status string, an int
 * status code and one DataBean with the expense amounts. All amounts are kept as strings exactly
 * as set, and neither class checks, parses or sums them. Unlike MoneyDetailBean, it is not
 * Parcelable, so it cannot be put into a Bundle or Intent as a Parcelable.
 */
package cn.miritor.cheduidingding.bills.bean;

/**
 * Only the implicit no-argument constructor exists, so the fields start null and status_code
 * starts at zero.
 */
public class PayoutFormBean {

    private String message;
    private String status;
    private int status_code;
    /**
     * Stays null until setData is called, so callers reading amounts must check it first.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Expense breakdown with the same park, toll, oil, meal, hotel, water, maintain, repair,
     * other, washing, driver salary and total amounts as MoneyDetailBean.DataBean, plus
     * foreign_money, but without ids, times, mileage, remark or audit fields.
     */
    public static class DataBean {

        private String park_money;
        private String toll_money;
        private String oil_money;
        private String meal_money;
        private String hotel_money;
        private String water_money;
        private String maintain_money;
        private String foreign_money;//外部费用
        private String repair_money;
        private String other_money;
        /**
         * total_money is stored as its own value; nothing here derives it from the other amounts,
         * so it can disagree with their sum.
         */
        private String total_money;
        private String washing_money;
        /**
         * driver_salary and washing_money are declared last yet have the first accessors; field
         * order has no effect here because this class has no writeToParcel or other hand-written
         * serialization.
         */
        private String driver_salary;

        public String getDriver_salary() {
            return driver_salary;
        }

        public void setDriver_salary(String driver_salary) {
            this.driver_salary = driver_salary;
        }

        public String getWashing_money() {
            return washing_money;
        }

        public void setWashing_money(String washing_money) {
            this.washing_money = washing_money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getForeign_money() {
            return foreign_money;
        }

        public void setForeign_money(String foreign_money) {
            this.foreign_money = foreign_money;
        }

        public String getPark_money() {
            return park_money;
        }

        public void setPark_money(String park_money) {
            this.park_money = park_money;
        }

        public String getToll_money() {
            return toll_money;
        }

        public void setToll_money(String toll_money) {
            this.toll_money = toll_money;
        }

        public String getOil_money() {
            return oil_money;
        }

        public void setOil_money(String oil_money) {
            this.oil_money = oil_money;
        }

        public String getMeal_money() {
            return meal_money;
        }

        public void setMeal_money(String meal_money) {
            this.meal_money = meal_money;
        }

        public String getHotel_money() {
            return hotel_money;
        }

        public void setHotel_money(String hotel_money) {
            this.hotel_money = hotel_money;
        }

        public String getWater_money() {
            return water_money;
        }

        public void setWater_money(String water_money) {
            this.water_money = water_money;
        }

        public String getMaintain_money() {
            return maintain_money;
        }

        public void setMaintain_money(String maintain_money) {
            this.maintain_money = maintain_money;
        }

        public String getRepair_money() {
            return repair_money;
        }

        public void setRepair_money(String repair_money) {
            this.repair_money = repair_money;
        }

        public String getOther_money() {
            return other_money;
        }

        public void setOther_money(String other_money) {
            this.other_money = other_money;
        }
    }
}
