/*
 * Eagerly created Observable singleton whose changeOrderInfo delivers a change notification to
 * every registered observer.
 */
package cn.pelveno.baocar.receiver;

import java.util.Observable;

public class WorkerOrderObserver extends Observable {
    private static WorkerOrderObserver observer = new WorkerOrderObserver();
    private WorkerOrderObserver() {

    }

    public static WorkerOrderObserver getObserver() {
        return observer;
    }

    public void changeOrderInfo() {
        // notifyObservers delivers nothing unless setChanged ran first.
        setChanged();
        notifyObservers();
    }

}
