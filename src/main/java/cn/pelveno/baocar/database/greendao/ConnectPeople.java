/*
 * Neither field has a setter, so both stay null unless set reflectively.
 */
package cn.pelveno.baocar.database.greendao;

/**
 * 联系人：姓名和手机号
 */
public class ConnectPeople {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
