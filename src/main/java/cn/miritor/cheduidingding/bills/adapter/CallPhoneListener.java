/*
 * Lets a car row pass a driver's mobile number to its owner.
 */
package cn.miritor.cheduidingding.bills.adapter;

/**
 * 拨打电话
 */
public interface CallPhoneListener {
    void CallPhone(String mobile);
}
