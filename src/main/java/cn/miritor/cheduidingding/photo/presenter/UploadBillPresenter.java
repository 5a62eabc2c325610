/*
 * Declares the two upload-bill actions a view can trigger with a parameter map.
 */
package cn.miritor.cheduidingding.photo.presenter;

import java.util.HashMap;

public interface UploadBillPresenter {

    void saveUploadBill(HashMap map);

    void getRevenueDetail(HashMap map);
}
