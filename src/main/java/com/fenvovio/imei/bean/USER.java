/*
 * Holds one user's profile strings and two amounts through plain setters and getters. MineFragment
 * reads the name and avatar, and treats a null user from IMPreference.getUser as no one signed in.
 */
package com.fenvovio.imei.bean;

/**
 * Holder for the signed-in member or an invited user; commission and money are amounts in yuan.
 */
public class USER {
	private String id;
	private String sign;
	private String avatar;
	private String name;
	private String mobile;
	/**
	 * Doubles are binary floating point, so an amount such as 0.1 is not held exactly; format it
	 * before showing.
	 */
	private double commission;
	private double money;
	/**
	 * Kept as the string it is set with; not parsed here.
	 */
	private String add_time;
	public void setId(String id){
		this.id=id;
	}
	public void setSign(String sign){
		this.sign=sign;
	}
	public void setAvatar(String avatar){
		this.avatar=avatar;
	}
	public void setName(String name){
		this.name=name;
	}
	public void setMobile(String mobile){
		this.mobile=mobile;
	}
	public void setCommission(double commission){
		this.commission=commission;
	}
	public void setMoney(double money){
		this.money=money;
	}
	public void setAdd_time(String add_time){
		this.add_time=add_time;
	}
	public String getId(){
		return id;
	}
	public String getSign(){
		return sign;
	}
	public String getAvatar(){
		return avatar;
	}
	public String getName(){
		return name;
	}
	public String getMobile(){
		return mobile;
	}
	public double getCommission(){
		return commission;
	}
	public double getMoney(){
		return money;
	}
	public String getAdd_time(){
		return add_time;
	}
}
