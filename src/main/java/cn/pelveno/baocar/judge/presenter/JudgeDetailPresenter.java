/*
 * Operation for requesting one page of judge details, optionally narrowed to one driver.
 */
package cn.pelveno.baocar.judge.presenter;

public interface JudgeDetailPresenter {

    void getJudgeDetailList(String token,String driverId,String page);

}
