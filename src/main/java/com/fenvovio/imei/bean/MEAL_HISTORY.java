/*
 * Holds one history entry of eight String fields with plain setters and getters. meal_id,
 * order_id, project_id and member_id are bare ids, so looking up the linked records is left to the
 * caller.
 */
package com.fenvovio.imei.bean;

public class MEAL_HISTORY {
	private String id;
	private String meal_id;
	private String member_id;
	private String add_time;
	private String order_id;
	private String title;
	private String project_id;
	/**
	 * type is free text here; this class does not check it or limit it to a set of values.
	 */
	private String type;
	public void setId(String id){
		this.id=id;
	}
	public void setMeal_id(String meal_id){
		this.meal_id=meal_id;
	}
	public void setMember_id(String member_id){
		this.member_id=member_id;
	}
	public void setAdd_time(String add_time){
		this.add_time=add_time;
	}
	public void setOrder_id(String order_id){
		this.order_id=order_id;
	}
	public void setTitle(String title){
		this.title=title;
	}
	public void setProject_id(String project_id){
		this.project_id=project_id;
	}
	public void setType(String type){
		this.type=type;
	}
	public String getId(){
		return id;
	}
	public String getMeal_id(){
		return meal_id;
	}
	public String getMember_id(){
		return member_id;
	}
	public String getAdd_time(){
		return add_time;
	}
	public String getOrder_id(){
		return order_id;
	}
	public String getTitle(){
		return title;
	}
	public String getProject_id(){
		return project_id;
	}
	public String getType(){
		return type;
	}
}
