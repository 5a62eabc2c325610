/*
 * Declares the upload-bill save and revenue-detail requests, each as an Observable.
 */
package cn.miritor.cheduidingding.photo.model;

import io.reactivex.Observable;

import java.util.HashMap;

public interface UploadBillModel {

    Observable SaveUploadBill(HashMap map);

    Observable getRevenueDetail(HashMap map);

}
