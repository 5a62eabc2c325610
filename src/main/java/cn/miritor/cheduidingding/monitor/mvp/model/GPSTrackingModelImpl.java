/*
 * Fetches a car's GPS track from the remote API and returns it as an Observable. The parameter map
 * is passed to the API unchanged, and the shared schedulers transformer sets the threads on which
 * the work and its result run.
 */
package cn.miritor.cheduidingding.monitor.mvp.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.monitor.bean.CarGpsTrackingBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class GPSTrackingModelImpl implements IGPSTrackingModel {
    @Override
    public Observable<CarGpsTrackingBean> getCarGPSTrack(HashMap<String, String> map) {
        // Each call builds its own client against the fixed base URL, so no client state carries
        // over between requests.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet.example/", false)
                .create(Api_XCMS.class)
                .getCarGPSTrack(map)
                .map(new Function<CarGpsTrackingBean, CarGpsTrackingBean>() {
                    @Override
                    public CarGpsTrackingBean apply(CarGpsTrackingBean carGpsTrackingBean) throws Exception {
                        return carGpsTrackingBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
