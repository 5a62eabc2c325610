/*
 * Plain car record with a setter and a getter for each of its 20 fields and no checks or derived
 * values. The full constructor takes every field in declaration order. The empty constructor
 * leaves numbers at 0 and strings null, so fields can be filled one by one. Image fields hold
 * strings, buy_at is text while audit_at is an int, and carid is a separate long beside the int
 * id.
 */
package cn.pelveno.baocar.bean;

public class CarBean {
    /**
     * Long key kept apart from the int id; nothing here ties the two together.
     */
    private long carid;
    private int id;
    private int content_id;
    private int user_id;
    private String name;
    /**
     * An explicit 0 looks the same as a seat count that was never set.
     */
    private int seat_num;
    private int car_type_id;
    private String car_number;
    /**
     * The four car image fields hold strings, as does image, and nothing here loads or checks
     * them.
     */
    private String car_head_img;
    private String car_left_img;
    private String car_text_img;
    private String car_interior_img;
    /**
     * Text here, whereas buy_at in DriverListBean's Car_info is a long.
     */
    private String buy_at;
    private int audit_status;
    /**
     * An int, unlike the String created_at and updated_at.
     */
    private int audit_at;
    private int audit_admin_id;
    private String created_at;
    private String updated_at;
    private String title;
    private String image;

    /**
     * Twenty positional arguments with runs of adjacent ints and Strings, so the compiler cannot
     * catch swapped same-typed values such as seat_num and car_type_id.
     */
    public CarBean(long carid, int id, int content_id, int user_id, String name, int seat_num, int car_type_id, String car_number, String car_head_img, String car_left_img, String car_text_img, String car_interior_img, String buy_at, int audit_status, int audit_at, int audit_admin_id, String created_at, String updated_at, String title, String image) {
        this.carid = carid;
        this.id = id;
        this.content_id = content_id;
        this.user_id = user_id;
        this.name = name;
        this.seat_num = seat_num;
        this.car_type_id = car_type_id;
        this.car_number = car_number;
        this.car_head_img = car_head_img;
        this.car_left_img = car_left_img;
        this.car_text_img = car_text_img;
        this.car_interior_img = car_interior_img;
        this.buy_at = buy_at;
        this.audit_status = audit_status;
        this.audit_at = audit_at;
        this.audit_admin_id = audit_admin_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.title = title;
        this.image = image;
    }

    /**
     * Leaves every int and long at 0 and every String null until setters run.
     */
    public CarBean() {
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
    public int getUser_id() {
        return user_id;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setSeat_num(int seat_num) {
        this.seat_num = seat_num;
    }
    public int getSeat_num() {
        return seat_num;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }
    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }
    public String getCar_number() {
        return car_number;
    }

    public void setCar_head_img(String car_head_img) {
        this.car_head_img = car_head_img;
    }
    public String getCar_head_img() {
        return car_head_img;
    }

    public void setCar_left_img(String car_left_img) {
        this.car_left_img = car_left_img;
    }
    public String getCar_left_img() {
        return car_left_img;
    }

    public void setCar_text_img(String car_text_img) {
        this.car_text_img = car_text_img;
    }
    public String getCar_text_img() {
        return car_text_img;
    }

    public void setCar_interior_img(String car_interior_img) {
        this.car_interior_img = car_interior_img;
    }
    public String getCar_interior_img() {
        return car_interior_img;
    }

    public void setBuy_at(String buy_at) {
        this.buy_at = buy_at;
    }
    public String getBuy_at() {
        return buy_at;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }
    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_at(int audit_at) {
        this.audit_at = audit_at;
    }
    public int getAudit_at() {
        return audit_at;
    }

    public void setAudit_admin_id(int audit_admin_id) {
        this.audit_admin_id = audit_admin_id;
    }
    public int getAudit_admin_id() {
        return audit_admin_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
    public String getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
    public String getUpdated_at() {
        return updated_at;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public String getImage() {
        return image;
    }

    public long getCarid() {
        return carid;
    }

    public void setCarid(long carid) {
        this.carid = carid;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }
}
