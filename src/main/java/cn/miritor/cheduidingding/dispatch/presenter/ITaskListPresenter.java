/*
 * Declares loading the task list by request type, loading a CDMS list, and finishing a task, each
 * from string parameters.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import java.util.HashMap;

/**
 * MVP-->P 
 */

public interface ITaskListPresenter {
    void loadCarSchedualListRequest(int requestType, HashMap<String, String> parmas);
    void loadCarCDMSList(HashMap<String,String> hashMap);
    void finishTask(HashMap<String,String> hashMap);
}
