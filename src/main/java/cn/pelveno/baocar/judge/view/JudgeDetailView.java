/*
 * Callback through which a view receives loaded judge detail data.
 */
package cn.pelveno.baocar.judge.view;

import cn.pelveno.baocar.bean.JudgDetailBean;

public interface JudgeDetailView {

    void retrunJudgeDetailList(JudgDetailBean judgDetailBean);
}
