package com.fenvovio.imei.bean;

/**
 * Holder for one project category shown on the home page.
 */
public class CATEGORY {
	/**
	 * The id is kept as a string, so compare it with equals.
	 */
	private String id;
	private String name;
	private String icon;
	public void setId(String id){
		this.id=id;
	}
	public void setName(String name){
		this.name=name;
	}
	public void setIcon(String icon){
		this.icon=icon;
	}
	public String getId(){
		return id;
	}
	public String getName(){
		return name;
	}
	public String getIcon(){
		return icon;
	}
}
