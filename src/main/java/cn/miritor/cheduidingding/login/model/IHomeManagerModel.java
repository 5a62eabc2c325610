/*
 * Contract for home-screen data: loading the user's own info, creating a page from an
 * object-valued parameter map, and uploading pictures as a prebuilt RequestBody.
 */
package cn.miritor.cheduidingding.login.model;

import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.miritor.cheduidingding.login.bean.CreatePageBean;
import cn.miritor.cheduidingding.login.bean.SelfInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface IHomeManagerModel {
    Observable<SelfInfoBean> selfInfo();

    Observable<CreatePageBean> createSmallProPager(HashMap<String, Object> params);

    Observable<BillUploadImageBean> uploadPics(RequestBody file);
}
