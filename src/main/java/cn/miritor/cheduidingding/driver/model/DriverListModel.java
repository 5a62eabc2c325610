/*
 * Fetches the driver list over the network. A Retrofit client built from the application context
 * creates the API interface, and its getDriverList observable is passed through a mapping step and
 * then wrapped with the client's shared scheduler transformer before being returned to the
 * presenter, which subscribes to it.
 */
package cn.miritor.cheduidingding.driver.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseModel;
import cn.miritor.cheduidingding.di.scope.ActivityScope;
import cn.miritor.cheduidingding.driver.bean.DriverList;
import cn.miritor.cheduidingding.driver.mvp.DriverConstract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class DriverListModel extends BaseModel implements DriverConstract.Model {

    @Inject
    public DriverListModel() {
    }

    /**
     * action is passed straight to the API as the list type, and map carries the query
     * parameters such as "keywords".
     */
    @Override
    public Observable<DriverList> getDriverList(String action, HashMap map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.service.example/")
                .create(Api_XCMS.class)
                .getDriverList(action,map)
                .map(new Function<DriverList, DriverList>() {
                    @Override
                    public DriverList apply(DriverList driverList1) throws Exception {
                        return driverList1;
                    }


                }).compose(RetrofitClient.schedulersTransformer);
    }

}
