/*
 * Holds one order as a flat record with setters and getters, plus the status codes that its status
 * field is compared against. Nothing here derives one field from another. status_name,
 * can_cancel_order and full_address are stored beside status and the address parts, and they can
 * disagree with them.
 */
package com.fenvovio.imei.bean;

import java.util.List;

public class ORDER {

	/**
	 * The codes are distinct ints from -2 to 5, and only REFUND and CANCELED are negative. A test
	 * such as status >= PAYED therefore admits every code from PAYED up to FINISHED_COMMENTED.
	 */
	public final static int CANCELED = -1;
	public final static int UNPAY = 0;
	public final static int PAYED = 1;
	public final static int REFUND = -2;
	public static final int CONFIRM = 2;
	public static final int CONTINUE = 3;
	public static final int FINISHED_NO_COMMENT = 4;
	public static final int FINISHED_COMMENTED = 5;

	private String id;
	private String order_sn;
	private String member_id;
	private String beautician_id;
	private String shop_id;
	private String name;
	private String mobile;
	/**
	 * total_price is a double while discount_price is a String, so arithmetic between them needs a
	 * parse first. Double.parseDouble throws on a null or blank discount_price.
	 */
	private double total_price;
	private String discount_price;
	private String coupon_sn;
	private String province;
	private String city;
	private String district;
	private String address;
	private String room_number;
	/**
	 * full_address is stored on its own. Setting province, city, district, address or room_number
	 * does not change it, and setting it does not change them.
	 */
	private String full_address;
	private String service_time;
	/**
	 * status is an int, so an order whose status was never set reads 0, the same as UNPAY.
	 */
	private int status;
	/**
	 * trade_no is typed Object, so readers must check its runtime type before treating it as text
	 * or a number.
	 */
	private Object trade_no;
	private String add_time;
	private String ip;
	private String confirm_time;
	private String cancel_time;
	private String notified;
	private String pay_method;
	private String paid_time;
	private String start_time;
	private String end_time;
	private String begin_time;
	/**
	 * All four coordinates are Strings and become numbers only after parsing. For example,
	 * Double.parseDouble("121.47") gives 121.47, while an empty string throws
	 * NumberFormatException.
	 */
	private String begin_longitude;
	private String begin_latitude;
	private String end_longitude;
	private String end_latitude;
	private String beautician_name;
	private String shop_name;
	/**
	 * status_name is separate text and is not computed from status, so updating one leaves the
	 * other as it was.
	 */
	private String status_name;
	/**
	 * can_cancel_order is an int kept apart from status; nothing here checks the two against each
	 * other, and when unset it reads 0.
	 */
	private int can_cancel_order;
	/**
	 * Projects and meals stay null when they were never set or are absent from the JSON, so
	 * iterating over them needs a null check.
	 */
	private List<PROJECT> projects;
	/**
	 * stars is an int, so a missing rating and a rating of 0 both read 0.
	 */
	private int stars;
	private List<MEAL> meals;

	public void setId(String id) {
		this.id = id;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public void setBeautician_id(String beautician_id) {
		this.beautician_id = beautician_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTotal_price(double total_price) {
		this.total_price = total_price;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

	public void setCoupon_sn(String coupon_sn) {
		this.coupon_sn = coupon_sn;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setRoom_number(String room_number) {
		this.room_number = room_number;
	}

	public void setFull_address(String full_address) {
		this.full_address = full_address;
	}

	public void setService_time(String service_time) {
		this.service_time = service_time;
	}

	/**
	 * Any int is accepted, including values that match none of the codes above.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setTrade_no(Object trade_no) {
		this.trade_no = trade_no;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setConfirm_time(String confirm_time) {
		this.confirm_time = confirm_time;
	}

	public void setCancel_time(String cancel_time) {
		this.cancel_time = cancel_time;
	}

	public void setNotified(String notified) {
		this.notified = notified;
	}

	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}

	public void setPaid_time(String paid_time) {
		this.paid_time = paid_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public void setBegin_longitude(String begin_longitude) {
		this.begin_longitude = begin_longitude;
	}

	public void setBegin_latitude(String begin_latitude) {
		this.begin_latitude = begin_latitude;
	}

	public void setEnd_longitude(String end_longitude) {
		this.end_longitude = end_longitude;
	}

	public void setEnd_latitude(String end_latitude) {
		this.end_latitude = end_latitude;
	}

	public void setBeautician_name(String beautician_name) {
		this.beautician_name = beautician_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public void setCan_cancel_order(int can_cancel_order) {
		this.can_cancel_order = can_cancel_order;
	}

	public String getId() {
		return id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getBeautician_id() {
		return beautician_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public double getTotal_price() {
		return total_price;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public String getCoupon_sn() {
		return coupon_sn;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}

	public String getRoom_number() {
		return room_number;
	}

	public String getFull_address() {
		return full_address;
	}

	public String getService_time() {
		return service_time;
	}

	public int getStatus() {
		return status;
	}

	public Object getTrade_no() {
		return trade_no;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getIp() {
		return ip;
	}

	public String getConfirm_time() {
		return confirm_time;
	}

	public String getCancel_time() {
		return cancel_time;
	}

	public String getNotified() {
		return notified;
	}

	public String getPay_method() {
		return pay_method;
	}

	public String getPaid_time() {
		return paid_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public String getBegin_longitude() {
		return begin_longitude;
	}

	public String getBegin_latitude() {
		return begin_latitude;
	}

	public String getEnd_longitude() {
		return end_longitude;
	}

	public String getEnd_latitude() {
		return end_latitude;
	}

	public String getBeautician_name() {
		return beautician_name;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getStatus_name() {
		return status_name;
	}

	public int getCan_cancel_order() {
		return can_cancel_order;
	}

	public List<PROJECT> getProjects() {
		return projects;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes made through the caller's list
	 * show up in getProjects. Passing null puts the field back to null.
	 */
	public void setProjects(List<PROJECT> projects) {
		this.projects = projects;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public List<MEAL> getMeals() {
		return meals;
	}

	/**
	 * As with setProjects, the caller's list is kept by reference, so adding to the list returned
	 * by getMeals changes this order's meals too.
	 */
	public void setMeals(List<MEAL> meals) {
		this.meals = meals;
	}

}
