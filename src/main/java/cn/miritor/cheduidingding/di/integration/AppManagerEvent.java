/*
 * Carries a request to the app manager as an int type code, one of the four constants below, plus
 * a free-form payload msg.
 */
package cn.miritor.cheduidingding.di.integration;

public class AppManagerEvent {

    public static final int START_ACTIVITY = 1; //启动Activity
    public static final int SHOW_SNACKBAR = 2; //通过Snackbar显示信息
    public static final int KILL_ALL = 3; //关闭所有Activity
    public static final int APP_EXIT = 4; //退出项目

    public AppManagerEvent(int type , Object msg){
        this.type = type;
        this.msg = msg ;
    }

    /**
     * No check ties type to the constants, so any int is stored.
     */
    public int type;
    public Object msg;

}
