/*
 * Custom-field list response body. Its ListBean is also the element type of definable_fields in
 * the customer and salesman details. ListBean is Parcelable so it can travel inside
 * CustomerDetailBean's parcel, and its constructor reads the six fields in the order writeToParcel
 * writes them. value is the only field with a setter.
 */
package cn.miritor.cheduidingding.customfeild.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 自定义字段列表（saas/field/list）；各详情里的 definable_fields 也是 ListBean 的列表
 */
public class CustomFeildListBean extends BaseResult<CustomFeildListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一个字段：type 为 CustomFieldView 的 type_*（1 文本 … 8 多选），
         * value 为填的值（图片为逗号分隔的地址，多选为逗号分隔的选项），options 为可选项
         */
        public static class ListBean implements Parcelable {
            /**
             * id has no getter here, but it is still written to and read from the Parcel.
             */
            private int id;
            private String name;
            private int type;
            private int is_required;
            private String value;
            private List<String> options;

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getIs_required() {
                return is_required;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public List<String> getOptions() {
                return options;
            }

            /**
             * Order must match writeToParcel. A mismatch misreads every following field, and
             * because these beans sit inside DataBean's parcel, it also breaks the yardmen list
             * read after them.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                type = in.readInt();
                is_required = in.readInt();
                value = in.readString();
                // createStringArrayList returns null when writeStringList was given null, so null
                // options stay null.
                options = in.createStringArrayList();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeInt(type);
                dest.writeInt(is_required);
                dest.writeString(value);
                dest.writeStringList(options);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
