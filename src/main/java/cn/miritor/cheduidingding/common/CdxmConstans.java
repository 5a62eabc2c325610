/*
 * Holds the route segment strings for platform endpoints as public constants. Several values
 * repeat, so a constant cannot be identified from its string alone: "list", "save" and "info" each
 * appear under more than one name.
 */
package cn.miritor.cheduidingding.common;

/** 平台接口的url常量类（路由/）* */
public class CdxmConstans {
    public static final String Urls ="urls";
    public static final String Code_Action ="code";
    public static final String Profit ="index";
    public static final String Images = "image";
    public static final String Bill_List= "list";

    public static final String Bill_Money="month";
    public static final String Bill_Detail_List ="customer";
    public static final String Bill_List_Time ="time";

    public static final String personalMessage = "info";

    public static final String WechatShare = "create";

    public static final String Confirm_Money = "status";
    public static final String Modify_Money = "money";

    public static final String Submit_Feedback = "fillin";
    public static final String SaveBillUpload = "save";

    /**
     * DriverList, CustomList and Bill_List all equal "list". Editing one of these constants leaves
     * the others unchanged.
     */
    public static final String DriverList  = "list";
    public static final String CustomList  = "list";
    public static final String CustomAdd  = "save";
    public static final String CustomDelete  = "delete";
    public static final String CustomDetail  = "info";
    public static final String ModifyJidiao  = "save";
}
