/*
 * Holds one entry of four String fields (id, commission, memo and add_time) with no conversion, so
 * callers must parse commission or add_time themselves if they need numbers or dates.
 */
package com.fenvovio.imei.bean;

public class COMMISSION {
	private String id;
	private String commission;
	private String memo;
	private String add_time;
	public void setId(String id){
		this.id=id;
	}
	public void setCommission(String commission){
		this.commission=commission;
	}
	public void setMemo(String memo){
		this.memo=memo;
	}
	public void setAdd_time(String add_time){
		this.add_time=add_time;
	}
	public String getId(){
		return id;
	}
	public String getCommission(){
		return commission;
	}
	public String getMemo(){
		return memo;
	}
	public String getAdd_time(){
		return add_time;
	}
}
