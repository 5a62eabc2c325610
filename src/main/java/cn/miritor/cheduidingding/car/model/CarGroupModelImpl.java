/*
 * Supplies the other-group car list. loadCarOtherGroup builds a new RetrofitClient and Api_XCMS
 * service on every call and requests getCarOtherGroupList with the given string map. It returns
 * the Observable after an identity map and the shared schedulers transformer.
 */
package cn.miritor.cheduidingding.car.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.car.bean.CarOtherGroupBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CarGroupModelImpl implements ICarGroupModel
{
    @Override
    public Observable<CarOtherGroupBean> loadCarOtherGroup(HashMap<String, String> hashMap)
    {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),"https://api.fleetapp.example/",false)
                .create(Api_XCMS.class)
                .getCarOtherGroupList(hashMap)
                .map(new Function<CarOtherGroupBean, CarOtherGroupBean>() {
                    @Override
                    public CarOtherGroupBean apply(CarOtherGroupBean result) throws Exception
                    {

                        return result;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
