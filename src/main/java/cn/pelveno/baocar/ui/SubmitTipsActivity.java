package cn.pelveno.baocar.ui;

import cn.miritor.cheduidingding.feedback.SubmitTipsActivity_CDXM;

/**
 * 选择反馈类型，结果码 4 带回 type_id 和 type；与车队叮叮的 SubmitTipsActivity_CDXM 相同
 */
public class SubmitTipsActivity extends SubmitTipsActivity_CDXM {
}
