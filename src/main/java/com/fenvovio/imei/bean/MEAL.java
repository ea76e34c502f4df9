/*
 * Holds one meal record with plain setters and getters. Most fields are Strings, but price is a
 * double and remain_num an int, so when unset these read as 0.0 and 0 rather than null. Nothing
 * here links the fields, so an instance can carry order_sn, buy_time and remain_num alongside the
 * listing fields, or leave them empty.
 */
package com.fenvovio.imei.bean;

public class MEAL {
	private String id;
	private String name;
	private String list_pic;
	private String detail_pic;
	private String description;
	/**
	 * price is a binary double while market_price is text, so comparing them needs a parse, and
	 * sums of prices can pick up rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double price;
	private String num;
	private String market_price;
	private String sort;
	private String status;
	private String orders;
	private String order_sn;
	private String project_id;
	/**
	 * remain_num is an int, so a value that was never set and a real zero both read as 0.
	 */
	private int remain_num;
	private String buy_time;
	public void setId(String id){
		this.id=id;
	}
	public void setName(String name){
		this.name=name;
	}
	public void setList_pic(String list_pic){
		this.list_pic=list_pic;
	}
	public void setDetail_pic(String detail_pic){
		this.detail_pic=detail_pic;
	}
	public void setDescription(String description){
		this.description=description;
	}
	public void setPrice(double price){
		this.price=price;
	}
	public void setNum(String num){
		this.num=num;
	}
	public void setMarket_price(String market_price){
		this.market_price=market_price;
	}
	public void setSort(String sort){
		this.sort=sort;
	}
	public void setStatus(String status){
		this.status=status;
	}
	public void setOrders(String orders){
		this.orders=orders;
	}
	public void setOrder_sn(String order_sn){
		this.order_sn=order_sn;
	}
	public void setProject_id(String project_id){
		this.project_id=project_id;
	}
	public void setRemain_num(int remain_num){
		this.remain_num=remain_num;
	}
	public void setBuy_time(String buy_time){
		this.buy_time=buy_time;
	}
	public String getId(){
		return id;
	}
	public String getName(){
		return name;
	}
	public String getList_pic(){
		return list_pic;
	}
	public String getDetail_pic(){
		return detail_pic;
	}
	public String getDescription(){
		return description;
	}
	public double getPrice(){
		return price;
	}
	public String getNum(){
		return num;
	}
	public String getMarket_price(){
		return market_price;
	}
	public String getSort(){
		return sort;
	}
	public String getStatus(){
		return status;
	}
	public String getOrders(){
		return orders;
	}
	public String getOrder_sn(){
		return order_sn;
	}
	public String getProject_id(){
		return project_id;
	}
	public int getRemain_num(){
		return remain_num;
	}
	public String getBuy_time(){
		return buy_time;
	}
}
