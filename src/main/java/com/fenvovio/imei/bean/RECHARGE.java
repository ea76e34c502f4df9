package com.fenvovio.imei.bean;

/**
 * Holder for one recharge offer: pay price, get price plus bonus.
 */
public class RECHARGE {
	private String id;
	/**
	 * Both are strings as received; parse them before adding the bonus to the price.
	 */
	private String price;
	private String bonus;
	public void setId(String id){
		this.id=id;
	}
	public void setPrice(String price){
		this.price=price;
	}
	public void setBonus(String bonus){
		this.bonus=bonus;
	}
	public String getId(){
		return id;
	}
	public String getPrice(){
		return price;
	}
	public String getBonus(){
		return bonus;
	}
}
