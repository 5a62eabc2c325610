/*
 * Holds an order-detail result as plain field objects: an OrderDetailBean wraps one Data. Data
 * gathers the order's Info, a list of Trip entries (each with its own list of Center entries), the
 * driver, car, quotation and user blocks, a Status_operation block and a list of Bidding_info
 * entries. Each accessor only reads or writes one field, so values get in only through the setters
 * or through something that fills the fields directly. Unset int and long fields read 0, and unset
 * String, List and object fields read null, so callers must null-check before walking into nested
 * parts. Data, Driver_info and Bidding_info are static nested classes; the rest are inner classes.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * The type argument is this class itself, so anything BaseResult declares in terms of its
 * parameter resolves to OrderDetailBean here; the order payload is kept apart, in the single data
 * field below.
 */
public class OrderDetailBean extends BaseResult<OrderDetailBean> {

	/**
	 * Null until setData is called; getData never creates a Data on demand, so an unfilled bean
	 * hands back null.
	 */
	private Data data;

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Returns the stored reference itself, so changes made through it are changes to this bean's
	 * Data.
	 */
	public Data getData() {
		return data;
	}

	/**
	 * Static, so new Data() works with no OrderDetailBean around it; its fields of inner-class
	 * types (Info, Trip, Quotation and others) still need an enclosing OrderDetailBean to be built
	 * in code, for example bean.new Info().
	 */
	public static class Data {

		/**
		 * call and linkman_edit are plain ints; when never set they read 0, which a caller cannot
		 * tell apart from an explicit 0.
		 */
		private int call;
		private int linkman_edit;
		private Status_operation status_operation;
		private Info info;
		/**
		 * trip and bidding_info hold whatever List reference was passed in; no copy is made on set
		 * or get, so edits to a returned list change this Data.
		 */
		private List<Trip> trip;
		private Driver_info driver_info;
		private Car_info car_info;
		private Quotation quotation;
		private User_info user_info;
		private List<Bidding_info> bidding_info;

		/**
		 * Plain read of call; 0 if setCall was never used.
		 */
		public int getCall() {

			return call;
		}

		public void setCall(int call) {
			this.call = call;
		}

		public void setLinkman_edit(int linkman_edit) {
			this.linkman_edit = linkman_edit;
		}

		public int getLinkman_edit() {
			return linkman_edit;
		}

		public void setStatus_operation(Status_operation status_operation) {
			this.status_operation = status_operation;
		}

		public Status_operation getStatus_operation() {
			return status_operation;
		}

		public void setInfo(Info info) {
			this.info = info;
		}

		public Info getInfo() {
			return info;
		}

		/**
		 * Replaces the whole list; passing null makes getTrip return null, not an empty list.
		 */
		public void setTrip(List<Trip> trip) {
			this.trip = trip;
		}

		public List<Trip> getTrip() {
			return trip;
		}

		public void setDriver_info(Driver_info driver_info) {
			this.driver_info = driver_info;
		}

		public Driver_info getDriver_info() {
			return driver_info;
		}

		public void setCar_info(Car_info car_info) {
			this.car_info = car_info;
		}

		public Car_info getCar_info() {
			return car_info;
		}

		public void setQuotation(Quotation quotation) {
			this.quotation = quotation;
		}

		public Quotation getQuotation() {
			return quotation;
		}

		public void setUser_info(User_info user_info) {
			this.user_info = user_info;
		}

		public User_info getUser_info() {
			return user_info;
		}

		/**
		 * Same rule as setTrip: the caller's list is stored as is, and null stays null.
		 */
		public void setBidding_info(List<Bidding_info> bidding_info) {
			this.bidding_info = bidding_info;
		}

		public List<Bidding_info> getBidding_info() {
			return bidding_info;
		}
	}

	/**
	 * Inner class, so each instance keeps a hidden link to the OrderDetailBean it was made from;
	 * creating one outside this class needs outerBean.new User_info(). Its fields match
	 * Driver_info's, except it has id where Driver_info has user_id and it has no driver_times or
	 * driver_score_avg.
	 */
	public class User_info {

		private int id;
		private String name;
		private int user_type;
		private int biz_type_id;
		/**
		 * mobile and avatar are kept as given; nothing here checks their format.
		 */
		private String mobile;
		/**
		 * biz_times is an int count field; unset it reads 0.
		 */
		private int biz_times;
		private String avatar;
		private String biz_name;

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setUser_type(int user_type) {
			this.user_type = user_type;
		}

		public int getUser_type() {
			return user_type;
		}

		public void setBiz_type_id(int biz_type_id) {
			this.biz_type_id = biz_type_id;
		}

		public int getBiz_type_id() {
			return biz_type_id;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getMobile() {
			return mobile;
		}

		public void setBiz_times(int biz_times) {
			this.biz_times = biz_times;
		}

		public int getBiz_times() {
			return biz_times;
		}

		/**
		 * Returns null when no avatar was set, since String fields start as null.
		 */
		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getBiz_name() {
			return biz_name;
		}

		public void setBiz_name(String biz_name) {
			this.biz_name = biz_name;
		}
	}

	/**
	 * Element type of Data.trip; each entry carries its own nested list of Center entries
	 * alongside its String place names.
	 */
	public class Trip {

		/**
		 * Stored as the list given to setCenter, or null if none was given.
		 */
		private List<Center> center;
		private int day;
		/**
		 * day and is_return are ints, 0 when unset; no rule in this class ties is_return to
		 * return_at.
		 */
		private int is_return;
		private String from;
		private String to;
		private String to_city;
		/**
		 * distance and total_distance are Strings, so any arithmetic needs parsing by the caller,
		 * who must also handle null or non-numeric text.
		 */
		private String distance;
		private String total_distance;
		/**
		 * travle_at and return_at are Strings, unlike Car_info.buy_at, which is a long; no date
		 * parsing happens here.
		 */
		private String travle_at;
		private String return_at;
		private String from_city;

		public void setTravle_at(String travle_at) {
			this.travle_at = travle_at;
		}

		public String getTravle_at() {
			return travle_at;
		}

		public void setDay(int day) {
			this.day = day;
		}

		public int getDay() {
			return day;
		}

		public void setIs_return(int is_return) {
			this.is_return = is_return;
		}

		public int getIs_return() {
			return is_return;
		}

		public void setFrom_city(String from_city) {
			this.from_city = from_city;
		}

		public String getFrom_city() {
			return from_city;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public String getFrom() {
			return from;
		}

		public void setTo(String to) {
			this.to = to;
		}

		public String getTo() {
			return to;
		}

		public void setTo_city(String to_city) {
			this.to_city = to_city;
		}

		public String getTo_city() {
			return to_city;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		/**
		 * Keeps the caller's list reference; later changes to that list show up through getCenter.
		 */
		public void setCenter(List<Center> center) {
			this.center = center;
		}

		public List<Center> getCenter() {
			return center;
		}

		public String getTotal_distance() {
			return total_distance;
		}

		public void setTotal_distance(String total_distance) {
			this.total_distance = total_distance;
		}

		public String getReturn_at() {
			return return_at;
		}

		public void setReturn_at(String return_at) {
			this.return_at = return_at;
		}
	}

	/**
	 * Has the same thirteen fields as Bidding_info, minus Bidding_info's extra name; the two are
	 * unrelated types, so copying one into the other must be done field by field.
	 */
	public class Quotation {

		private int id;
		private int order_id;
		private int driver_id;
		private int driver_car_id;
		/**
		 * money and the over_km, over_hour, meals and hotel fields are Strings, so each keeps
		 * exactly the text it was given; for example "120.00" stays "120.00" and is never
		 * normalised.
		 */
		private String money;
		private int bidding_times;
		private String over_km;
		private String over_hour;
		private String meals;
		private String hotel;
		private String comment;
		/**
		 * created_at and updated_at are text as well; ordering them is left to the caller.
		 */
		private String created_at;
		private String updated_at;

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}

		public int getOrder_id() {
			return order_id;
		}

		public void setDriver_id(int driver_id) {
			this.driver_id = driver_id;
		}

		public int getDriver_id() {
			return driver_id;
		}

		public void setDriver_car_id(int driver_car_id) {
			this.driver_car_id = driver_car_id;
		}

		public int getDriver_car_id() {
			return driver_car_id;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getMoney() {
			return money;
		}

		public void setBidding_times(int bidding_times) {
			this.bidding_times = bidding_times;
		}

		public int getBidding_times() {
			return bidding_times;
		}

		public void setOver_km(String over_km) {
			this.over_km = over_km;
		}

		public String getOver_km() {
			return over_km;
		}

		public void setOver_hour(String over_hour) {
			this.over_hour = over_hour;
		}

		public String getOver_hour() {
			return over_hour;
		}

		public void setMeals(String meals) {
			this.meals = meals;
		}

		public String getMeals() {
			return meals;
		}

		public void setHotel(String hotel) {
			this.hotel = hotel;
		}

		public String getHotel() {
			return hotel;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getComment() {
			return comment;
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
	}

	/**
	 * Inner class holding car details; the three image fields are plain Strings that nothing here
	 * loads or checks.
	 */
	public class Car_info {

		private int car_type_id;
		private String car_number;
		private String car_head_img;
		private String car_left_img;
		private String car_interior_img;
		/**
		 * buy_at is the only long field in this file; it reads 0 when unset.
		 */
		private long buy_at;
		private String car_limit;
		/**
		 * seat_num is an int, while Info.car_seats is a String, so comparing the two needs a
		 * conversion.
		 */
		private int seat_num;
		private String car_type_name;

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

		public void setCar_interior_img(String car_interior_img) {
			this.car_interior_img = car_interior_img;
		}

		public String getCar_interior_img() {
			return car_interior_img;
		}

		/**
		 * Stores the long as given; no range or unit check is applied.
		 */
		public void setBuy_at(long buy_at) {
			this.buy_at = buy_at;
		}

		public long getBuy_at() {
			return buy_at;
		}

		public void setCar_limit(String car_limit) {
			this.car_limit = car_limit;
		}

		public String getCar_limit() {
			return car_limit;
		}

		public void setCar_type_name(String car_type_name) {
			this.car_type_name = car_type_name;
		}

		public String getCar_type_name() {
			return car_type_name;
		}
	}

	/**
	 * Static, unlike User_info, so new Driver_info() works with no outer instance. It has
	 * User_info's fields with user_id in place of id, plus driver_times and driver_score_avg.
	 */
	public static class Driver_info {

		private int user_id;
		private String name;
		private String mobile;
		private int user_type;
		private int biz_type_id;
		private String biz_name;
		private int biz_times;
		private int driver_times;
		/**
		 * Kept as text, not a number; a value such as "4.8" must be parsed by the caller.
		 */
		private String driver_score_avg;
		private String avatar;

		public String getBiz_name() {
			return biz_name;
		}

		public void setBiz_name(String biz_name) {
			this.biz_name = biz_name;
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

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getMobile() {
			return mobile;
		}

		public void setUser_type(int user_type) {
			this.user_type = user_type;
		}

		public int getUser_type() {
			return user_type;
		}

		public void setBiz_type_id(int biz_type_id) {
			this.biz_type_id = biz_type_id;
		}

		public int getBiz_type_id() {
			return biz_type_id;
		}

		public void setBiz_times(int biz_times) {
			this.biz_times = biz_times;
		}

		public int getBiz_times() {
			return biz_times;
		}

		/**
		 * driver_times is an int; it reads 0 if never set.
		 */
		public void setDriver_times(int driver_times) {
			this.driver_times = driver_times;
		}

		public int getDriver_times() {
			return driver_times;
		}

		public void setDriver_score_avg(String driver_score_avg) {
			this.driver_score_avg = driver_score_avg;
		}

		public String getDriver_score_avg() {
			return driver_score_avg;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getAvatar() {
			return avatar;
		}
	}

	/**
	 * Element type of Trip.center; like Trip it carries from_city and a String distance, with area
	 * in place of Trip's destination fields.
	 */
	public class Center {

		private String area;
		private String from_city;
		private String distance;

		public void setArea(String area) {
			this.area = area;
		}

		public String getArea() {
			return area;
		}

		public void setFrom_city(String from_city) {
			this.from_city = from_city;
		}

		public String getFrom_city() {
			return from_city;
		}

		/**
		 * distance is stored as text here too, matching Trip.distance.
		 */
		public void setDistance(String distance) {
			this.distance = distance;
		}

		public String getDistance() {
			return distance;
		}
	}

	/**
	 * Pairs one String left with a list of Right entries; the list reads null when unset, so code
	 * iterating it must check first.
	 */
	public class Status_operation {

		private List<Right> right;
		private String left;


		public void setLeft(String left) {
			this.left = left;
		}

		public String getLeft() {
			return left;
		}

		public void setRight(List<Right> right) {
			this.right = right;
		}

		public List<Right> getRight() {
			return right;
		}
	}

	/**
	 * Element type of Status_operation.right; status and is_show are ints that read 0 when never
	 * set, and value is a String.
	 */
	public class Right {

		private int status;
		private int is_show;
		private String value;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		/**
		 * Stores the int as given; nothing restricts it to particular values.
		 */
		public void setIs_show(int is_show) {
			this.is_show = is_show;
		}

		public int getIs_show() {
			return is_show;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Static element type of Data.bidding_info; it carries Quotation's thirteen fields plus a
	 * name, and can be built with new Bidding_info() directly.
	 */
	public static class Bidding_info {

		private int id;
		private int order_id;
		private int driver_id;
		private int driver_car_id;
		private String money;
		private int bidding_times;
		private String over_km;
		private String over_hour;
		private String meals;
		private String hotel;
		private String comment;
		private String created_at;
		private String updated_at;
		/**
		 * The one field Bidding_info has that Quotation lacks.
		 */
		private String name;

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}

		public int getOrder_id() {
			return order_id;
		}

		public void setDriver_id(int driver_id) {
			this.driver_id = driver_id;
		}

		public int getDriver_id() {
			return driver_id;
		}

		public void setDriver_car_id(int driver_car_id) {
			this.driver_car_id = driver_car_id;
		}

		public int getDriver_car_id() {
			return driver_car_id;
		}

		/**
		 * money is a String here, as in Quotation and Info, so all three keep the caller's exact
		 * text.
		 */
		public void setMoney(String money) {
			this.money = money;
		}

		public String getMoney() {
			return money;
		}

		public void setBidding_times(int bidding_times) {
			this.bidding_times = bidding_times;
		}

		public int getBidding_times() {
			return bidding_times;
		}

		public void setOver_km(String over_km) {
			this.over_km = over_km;
		}

		public String getOver_km() {
			return over_km;
		}

		public void setOver_hour(String over_hour) {
			this.over_hour = over_hour;
		}

		public String getOver_hour() {
			return over_hour;
		}

		public void setMeals(String meals) {
			this.meals = meals;
		}

		public String getMeals() {
			return meals;
		}

		public void setHotel(String hotel) {
			this.hotel = hotel;
		}

		public String getHotel() {
			return hotel;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getComment() {
			return comment;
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

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * The largest block, one per Data. The money, margin, raise and final fields and
	 * travle_total_distance are Strings. Status and flag fields such as order_status,
	 * need_invoice, is_anonymous and pay_type are ints, so each reads 0 when unset.
	 */
	public class Info {

		private String order_num;
		private int order_type;
		private int order_method;
		private String money;
		private int user_id;
		private int driver_id;
		/**
		 * car_seats is a String while car_num and car_age are ints; mixing them in arithmetic
		 * needs parsing of car_seats first.
		 */
		private String car_seats;
		private int car_num;
		/**
		 * travle_at is a String here, but choice_driver_at below is declared int, so comparing the
		 * two needs one of them converted.
		 */
		private String travle_at;
		private String simple_content;
		private int bidding_num;
		private int is_tailwind;
		private String comment;
		private int car_age;
		private String car_type;
		private int firstday_need_return;
		/**
		 * need_invoice is an int and invoice_title a separate String; this class does not keep
		 * them consistent.
		 */
		private int need_invoice;
		private String invoice_title;
		private int order_status;
		private int user_comment_status;
		private int biz_comment_status;
		private int driver_car_id;
		/**
		 * biz_pay_margin, driver_pay_margin, driver_raise_money and biz_pay_final are stored as
		 * text and never summed or checked here.
		 */
		private String biz_pay_margin;
		private String driver_pay_margin;
		private String driver_raise_money;
		private String biz_pay_final;
		private int choice_driver_at;
		private String travle_total_distance;
		private int pay_type;
		private int is_anonymous;
		/**
		 * biz_contact_name and biz_contact_mobile read null when unset.
		 */
		private String biz_contact_name;
		private String biz_contact_mobile;

		public void setOrder_num(String order_num) {
			this.order_num = order_num;
		}

		public String getOrder_num() {
			return order_num;
		}

		public void setOrder_type(int order_type) {
			this.order_type = order_type;
		}

		public int getOrder_type() {
			return order_type;
		}

		public void setOrder_method(int order_method) {
			this.order_method = order_method;
		}

		public int getOrder_method() {
			return order_method;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getMoney() {
			return money;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public int getUser_id() {
			return user_id;
		}

		public void setDriver_id(int driver_id) {
			this.driver_id = driver_id;
		}

		public int getDriver_id() {
			return driver_id;
		}

		public void setCar_seats(String car_seats) {
			this.car_seats = car_seats;
		}

		public String getCar_seats() {
			return car_seats;
		}

		public void setCar_num(int car_num) {
			this.car_num = car_num;
		}

		public int getCar_num() {
			return car_num;
		}

		public void setTravle_at(String travle_at) {
			this.travle_at = travle_at;
		}

		public String getTravle_at() {
			return travle_at;
		}

		public void setSimple_content(String simple_content) {
			this.simple_content = simple_content;
		}

		public String getSimple_content() {
			return simple_content;
		}

		public void setBidding_num(int bidding_num) {
			this.bidding_num = bidding_num;
		}

		public int getBidding_num() {
			return bidding_num;
		}

		public void setIs_tailwind(int is_tailwind) {
			this.is_tailwind = is_tailwind;
		}

		public int getIs_tailwind() {
			return is_tailwind;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getComment() {
			return comment;
		}

		public void setCar_age(int car_age) {
			this.car_age = car_age;
		}

		public int getCar_age() {
			return car_age;
		}

		public void setCar_type(String car_type) {
			this.car_type = car_type;
		}

		public String getCar_type() {
			return car_type;
		}

		public void setFirstday_need_return(int firstday_need_return) {
			this.firstday_need_return = firstday_need_return;
		}

		public int getFirstday_need_return() {
			return firstday_need_return;
		}

		public void setNeed_invoice(int need_invoice) {
			this.need_invoice = need_invoice;
		}

		public int getNeed_invoice() {
			return need_invoice;
		}

		public void setInvoice_title(String invoice_title) {
			this.invoice_title = invoice_title;
		}

		public String getInvoice_title() {
			return invoice_title;
		}

		public void setOrder_status(int order_status) {
			this.order_status = order_status;
		}

		public int getOrder_status() {
			return order_status;
		}

		public void setUser_comment_status(int user_comment_status) {
			this.user_comment_status = user_comment_status;
		}

		public int getUser_comment_status() {
			return user_comment_status;
		}

		public void setBiz_comment_status(int biz_comment_status) {
			this.biz_comment_status = biz_comment_status;
		}

		public int getBiz_comment_status() {
			return biz_comment_status;
		}

		public void setDriver_car_id(int driver_car_id) {
			this.driver_car_id = driver_car_id;
		}

		public int getDriver_car_id() {
			return driver_car_id;
		}

		public void setBiz_pay_margin(String biz_pay_margin) {
			this.biz_pay_margin = biz_pay_margin;
		}

		public String getBiz_pay_margin() {
			return biz_pay_margin;
		}

		public void setDriver_pay_margin(String driver_pay_margin) {
			this.driver_pay_margin = driver_pay_margin;
		}

		public String getDriver_pay_margin() {
			return driver_pay_margin;
		}

		public void setDriver_raise_money(String driver_raise_money) {
			this.driver_raise_money = driver_raise_money;
		}

		public String getDriver_raise_money() {
			return driver_raise_money;
		}

		public void setBiz_pay_final(String biz_pay_final) {
			this.biz_pay_final = biz_pay_final;
		}

		public String getBiz_pay_final() {
			return biz_pay_final;
		}

		public void setChoice_driver_at(int choice_driver_at) {
			this.choice_driver_at = choice_driver_at;
		}

		public int getChoice_driver_at() {
			return choice_driver_at;
		}

		public void setTravle_total_distance(String travle_total_distance) {
			this.travle_total_distance = travle_total_distance;
		}

		public String getTravle_total_distance() {
			return travle_total_distance;
		}

		/**
		 * Returns 0 when pay_type was never set, so 0 can't be told apart from an explicit 0.
		 */
		public int getPay_type() {
			return pay_type;
		}

		public void setPay_type(int pay_type) {
			this.pay_type = pay_type;
		}

		public int getIs_anonymous() {
			return is_anonymous;
		}

		public void setIs_anonymous(int is_anonymous) {
			this.is_anonymous = is_anonymous;
		}

		public String getBiz_contact_name() {
			return biz_contact_name;
		}

		public void setBiz_contact_name(String biz_contact_name) {
			this.biz_contact_name = biz_contact_name;
		}

		public String getBiz_contact_mobile() {
			return biz_contact_mobile;
		}

		/**
		 * Stores the String as given, with no format check, like every setter in this file.
		 */
		public void setBiz_contact_mobile(String biz_contact_mobile) {
			this.biz_contact_mobile = biz_contact_mobile;
		}
	}
}
