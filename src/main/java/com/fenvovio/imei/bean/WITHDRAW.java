/*
 * Holds one withdrawal record as five strings, each stored and returned unchanged. WithDrawAdapter
 * shows the amount with a yuan sign, along with the bank and status names and the add time.
 */
package com.fenvovio.imei.bean;

/**
 * Holder for one withdrawal record.
 */
public class WITHDRAW {
	private String id;
	/**
	 * A string, so no rounding happens here; "50.5" shows exactly as set.
	 */
	private String withdraw_money;
	private String bank_name;
	private String status_name;
	private String add_time;
	public void setId(String id){
		this.id=id;
	}
	public void setWithdraw_money(String withdraw_money){
		this.withdraw_money=withdraw_money;
	}
	public void setBank_name(String bank_name){
		this.bank_name=bank_name;
	}
	public void setStatus_name(String status_name){
		this.status_name=status_name;
	}
	public void setAdd_time(String add_time){
		this.add_time=add_time;
	}
	public String getId(){
		return id;
	}
	public String getWithdraw_money(){
		return withdraw_money;
	}
	public String getBank_name(){
		return bank_name;
	}
	public String getStatus_name(){
		return status_name;
	}
	public String getAdd_time(){
		return add_time;
	}
}
