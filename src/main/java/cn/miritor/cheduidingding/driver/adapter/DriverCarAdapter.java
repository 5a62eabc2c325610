/*
 * Binds each car from a driver's detail into a row by writing its car_number into the
 * tv_driver_car text view, with no listeners or other state involved.
 */
package cn.miritor.cheduidingding.driver.adapter;

import android.content.Context;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.driver.bean.DriverDeatilBean;

import java.util.List;

public class DriverCarAdapter extends CommonAdapter<DriverDeatilBean.DataBean.CarInfoBean> {


    public DriverCarAdapter(Context context, int layoutId, List<DriverDeatilBean.DataBean.CarInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DriverDeatilBean.DataBean.CarInfoBean carInfoBean, int position) {
        holder.setText(R.id.tv_driver_car, carInfoBean.getCar_number());
    }
}
