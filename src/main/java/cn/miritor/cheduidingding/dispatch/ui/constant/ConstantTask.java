/*
 * Holds integer task-type codes; BusyTimeDialogFragment passes TYPE_SCHEDUAL_BUSY_HALF to
 * SendTaskDialogFragment as "tasktype".
 */
package cn.miritor.cheduidingding.dispatch.ui.constant;

public class ConstantTask {

    public static final int TYPE_SCHEDUAL_BUSY_HALF = 21;

    public static final int TYPE_SCHEDUAL_IEDL = 22;

    public static final int TYPE_SCHEDUAL_ = 23;

    public static final int TYPE_NO_TYPE = 20;

}
