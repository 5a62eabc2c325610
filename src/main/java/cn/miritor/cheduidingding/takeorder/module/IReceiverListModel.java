package cn.miritor.cheduidingding.takeorder.module;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.takeorder.bean.ReceiverOrderListBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 接车列表模块接口
 */

public interface IReceiverListModel {

    //获取接车列表数据
    Observable<ReceiverOrderListBean> getReceiverList(HashMap<String, String> params);

    //拒绝接车
    Observable<BaseResult> refuseReceiverOrder(HashMap<String, String> params);

    //接车排期
    Observable<CarIdelTimeListBean> smartSchedule(HashMap<String, String> params);

    //删除接车单
    Observable<BaseResult> deleteTakeOrder(HashMap<String, String> params);
}
