/*
 * Fetches another group's car list. Each call builds a new RetrofitClient and Api_XCMS service,
 * calls getOtherGroupCarList with the given map, and returns the Observable after an identity map
 * and the shared schedulers transformer. The result uses the same CarListCDMSBean type as the
 * own-group list.
 */
package cn.miritor.cheduidingding.car.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class OtherGroupCarModelImpl implements IOtherGroupCarModel
{
    @Override
    public Observable<CarListCDMSBean> loadOtherGroupCarBean(HashMap<String, String> hashMap)
    {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),"https://api.fleetapp.example/",false)
                .create(Api_XCMS.class)
                .getOtherGroupCarList(hashMap)
                .map(new Function<CarListCDMSBean, CarListCDMSBean>() {
                    @Override
                    public CarListCDMSBean apply(CarListCDMSBean result) throws Exception {


                        return result;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
