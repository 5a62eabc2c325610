/*
 * Loads car overlay data from the remote API and returns it as an Observable. The request map goes
 * to the API unchanged, and the shared schedulers transformer decides which threads the request
 * and its result use.
 */
package cn.miritor.cheduidingding.monitor.mvp.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.monitor.bean.CarOverlayBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class GPSOverlayModelImpl implements IGPSOverlayModel {
    @Override
    public Observable<CarOverlayBean> getCarOverlay(HashMap<String, String> map) {
        // A new client with a fixed base URL is built on every call, so nothing is kept between
        // requests.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet.example/", false)
                .create(Api_XCMS.class)
                .getCarOverlay(map)
                .map(new Function<CarOverlayBean, CarOverlayBean>() {
                    @Override
                    public CarOverlayBean apply(CarOverlayBean carOverlayBean) throws Exception {
                        return carOverlayBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);

    }
}
