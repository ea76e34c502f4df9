package com.fenvovio.imei.bean;

/**
 * Holder for one district used as a filter tab; an empty district id means all districts.
 */
public class DISTRICT {
	/**
	 * Called district_id here, while SHOP keeps the same id in a field named district.
	 */
	private String district_id;
	private String name;
	public void setDistrict_id(String district_id){
		this.district_id=district_id;
	}
	public void setName(String name){
		this.name=name;
	}
	public String getDistrict_id(){
		return district_id;
	}
	public String getName(){
		return name;
	}
}
