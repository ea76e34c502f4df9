package com.fenvovio.imei.bean;

import java.util.List;

/**
 * Holder for one service project with its price, booking method and process steps. Counts and
 * prices are kept as the strings they arrive as.
 */
public class PROJECT {

	/**
	 * How a project can be booked: at the customer's door ("1"), at a shop ("2") or both ("3").
	 */
	public enum BOOKING_METHOD {
		DOOR_TO_DOOR, TO_SHOP, BOTH;

		/**
		 * Never returns null: "1" is door to door, "2" is to shop, anything else (including "3"
		 * and null) is both.
		 */
		public static BOOKING_METHOD toEnum(String bookingMethod) {
			if ("1".equals(bookingMethod)) {
				return DOOR_TO_DOOR;
			}
			if ("2".equals(bookingMethod)) {
				return TO_SHOP;
			}
			return BOTH;
		}
	}

	/**
	 * Not Serializable, unlike SHOP and STEP, so a whole PROJECT cannot be put into an Intent as a
	 * Serializable extra.
	 */
	private String id;
	private String default_pic;
	private String name;
	private String orders;
	/**
	 * price and market_price are strings, so parse them before comparing or adding them.
	 */
	private String price;
	private String market_price;
	/**
	 * The raw code; BOOKING_METHOD.toEnum turns it into a value and never fails.
	 */
	private String booking_method;
	private String key_function;
	private String service_time;
	private String description;
	/**
	 * The steps for the process bar and the photo pages; null until set.
	 */
	private List<STEP> steps;
	/**
	 * An int flag, not a boolean.
	 */
	private int favorited;
	/**
	 * The app's own selection state (multi-choose list); transient, so it is neither read from nor
	 * written to JSON.
	 */
	private transient boolean checked;
	public void setId(String id){
		this.id=id;
	}
	public void setDefault_pic(String default_pic){
		this.default_pic=default_pic;
	}
	public void setName(String name){
		this.name=name;
	}
	public void setOrders(String orders){
		this.orders=orders;
	}
	public void setPrice(String price){
		this.price=price;
	}
	public void setMarket_price(String market_price){
		this.market_price=market_price;
	}
	public void setBooking_method(String booking_method){
		this.booking_method=booking_method;
	}
	public void setKey_function(String key_function){
		this.key_function=key_function;
	}
	public void setService_time(String service_time){
		this.service_time=service_time;
	}
	public void setDescription(String description){
		this.description=description;
	}
	public void setSteps(List<STEP> steps){
		this.steps=steps;
	}
	public void setFavorited(int favorited){
		this.favorited=favorited;
	}
	/**
	 * Set by MutiOrderChooseAdapter's check box listener and read back through isChecked.
	 */
	public void setChecked(boolean checked){
		this.checked=checked;
	}
	public String getId(){
		return id;
	}
	public String getDefault_pic(){
		return default_pic;
	}
	public String getName(){
		return name;
	}
	public String getOrders(){
		return orders;
	}
	public String getPrice(){
		return price;
	}
	public String getMarket_price(){
		return market_price;
	}
	public String getBooking_method(){
		return booking_method;
	}
	public String getKey_function(){
		return key_function;
	}
	public String getService_time(){
		return service_time;
	}
	public String getDescription(){
		return description;
	}
	public List<STEP> getSteps(){
		return steps;
	}
	public int getFavorited(){
		return favorited;
	}
	public boolean isChecked(){
		return checked;
	}
}
