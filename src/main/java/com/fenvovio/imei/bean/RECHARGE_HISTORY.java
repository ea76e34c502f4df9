/*
 * Holds one recharge entry of six String fields with plain setters and getters. price and bonus
 * stay text, so any total must parse them, and a null or non-numeric value makes that parse throw.
 */
package com.fenvovio.imei.bean;

public class RECHARGE_HISTORY {
	private String id;
	private String recharge_id;
	private String price;
	private String bonus;
	private String add_time;
	private String content;
	public void setId(String id){
		this.id=id;
	}
	public void setRecharge_id(String recharge_id){
		this.recharge_id=recharge_id;
	}
	public void setPrice(String price){
		this.price=price;
	}
	public void setBonus(String bonus){
		this.bonus=bonus;
	}
	public void setAdd_time(String add_time){
		this.add_time=add_time;
	}
	public void setContent(String content){
		this.content=content;
	}
	public String getId(){
		return id;
	}
	public String getRecharge_id(){
		return recharge_id;
	}
	public String getPrice(){
		return price;
	}
	public String getBonus(){
		return bonus;
	}
	public String getAdd_time(){
		return add_time;
	}
	public String getContent(){
		return content;
	}
}
