package cn.pelveno.baocar.ui.orderobserver;

import java.util.Observable;

/**
 * Single shared Observable for the trip lists: the push receiver and the main screen report an
 * order change, and every list fragment added as an observer reloads.
 */
public class OrderObserver extends Observable {
    private static OrderObserver observer = new OrderObserver();

    private OrderObserver() {

    }

    public static OrderObserver getObserver() {
        return observer;
    }

    public void changeOrderInfo() {
        setChanged();
        notifyObservers();
    }

}
