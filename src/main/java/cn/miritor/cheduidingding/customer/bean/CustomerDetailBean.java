/*
 * Customer detail response body, made Parcelable so the whole object can travel in an Intent or
 * Bundle. Each level writes its fields to a Parcel and reads them back in the same fixed order.
 * The outer bean writes only its DataBean. DataBean writes scalar fields and then two typed lists
 * whose elements rebuild through their own CREATORs. Yardmen writes four fields. Because
 * writeToParcel writes only data, nothing else the object holds crosses a parcel.
 */
package cn.miritor.cheduidingding.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;

import java.util.List;

/**
 * 客户详情（saas/customer/info），修改客户时整个传给 CustomerAddActivity
 */
public class CustomerDetailBean extends BaseResult<CustomerDetailBean> implements Parcelable {

    /**
     * The only state this class writes to a Parcel. There is no setter, so it changes only through
     * deserialization of this object.
     */
    private DataBean data;

    protected CustomerDetailBean(Parcel in) {
        // DataBean's class loader lets readParcelable find DataBean's CREATOR. A data field
        // written as null comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Parcel and Intent extras use this to rebuild the object. newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<CustomerDetailBean> CREATOR = new Creator<CustomerDetailBean>() {
        @Override
        public CustomerDetailBean createFromParcel(Parcel in) {
            return new CustomerDetailBean(in);
        }

        @Override
        public CustomerDetailBean[] newArray(int size) {
            return new CustomerDetailBean[size];
        }
    };

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records DataBean's class name and then calls DataBean.writeToParcel,
        // which lets the constructor above read it back.
        dest.writeParcelable(data, flags);
    }

    /**
     * DataBean(Parcel) reads the fields in the order writeToParcel writes them.
     */
    public static class DataBean implements Parcelable {
        private int customer_id;
        /**
         * 单位名称
         */
        private String company;
        /**
         * 联系人
         */
        private String name;
        private String mobile;
        private String invoice_title;
        private String tax_number;
        private String address;
        /**
         * 是否允许查看轨迹：1 允许，0 不允许
         */
        private int enable_see_history;
        /**
         * 客户身份：1 旅行社，2 外援车队，3 两者都是
         */
        private int type;
        /**
         * 自定义字段
         */
        private List<CustomFeildListBean.DataBean.ListBean> definable_fields;
        /**
         * 计调
         */
        private List<Yardmen> yardmen;

        /**
         * Reads must mirror writeToParcel one for one. Swapping name and mobile would silently
         * swap their values, and mixing an int slot with a string slot shifts every later read,
         * including both lists.
         */
        protected DataBean(Parcel in) {
            customer_id = in.readInt();
            company = in.readString();
            name = in.readString();
            mobile = in.readString();
            invoice_title = in.readString();
            tax_number = in.readString();
            address = in.readString();
            enable_see_history = in.readInt();
            type = in.readInt();
            // createTypedArrayList returns null when writeTypedList was given null, so a missing
            // field list stays null rather than becoming empty.
            definable_fields = in.createTypedArrayList(CustomFeildListBean.DataBean.ListBean.CREATOR);
            yardmen = in.createTypedArrayList(Yardmen.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCompany() {
            return company;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getTax_number() {
            return tax_number;
        }

        public String getAddress() {
            return address;
        }

        public int getEnable_see_history() {
            return enable_see_history;
        }

        public int getType() {
            return type;
        }

        public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
            return definable_fields;
        }

        public List<Yardmen> getYardmen() {
            return yardmen;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(customer_id);
            dest.writeString(company);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(invoice_title);
            dest.writeString(tax_number);
            dest.writeString(address);
            dest.writeInt(enable_see_history);
            dest.writeInt(type);
            // Each list is written as a count followed by every element's own fields. The
            // constructor reads them back with the matching CREATOR in the same order: fields
            // first, then yardmen.
            dest.writeTypedList(definable_fields);
            dest.writeTypedList(yardmen);
        }
    }

    /**
     * 客户的计调
     */
    public static class Yardmen implements Parcelable {
        private int id;
        private String name;
        private String mobile;
        /**
         * 是否允许代为下单：1 允许，-1 不允许
         */
        private int enable_create_order;

        /**
         * Same order as writeToParcel below. Yardmen are read inside DataBean's parcel, so a
         * misaligned read here also corrupts every later Yardmen in the list.
         */
        protected Yardmen(Parcel in) {
            id = in.readInt();
            name = in.readString();
            mobile = in.readString();
            enable_create_order = in.readInt();
        }

        public static final Creator<Yardmen> CREATOR = new Creator<Yardmen>() {
            @Override
            public Yardmen createFromParcel(Parcel in) {
                return new Yardmen(in);
            }

            @Override
            public Yardmen[] newArray(int size) {
                return new Yardmen[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Unlike enable_see_history, the not-allowed value here is -1 rather than 0, so test for 1
         * rather than for 0.
         */
        public int getEnable_create_order() {
            return enable_create_order;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeInt(enable_create_order);
        }
    }
}
