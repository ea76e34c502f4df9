/*
 * Carries one address with plain setters and getters. Province, city and district each have a bare
 * field and a matching _name field, and these are set separately, so nothing keeps a value and its
 * name in step.
 */
package com.fenvovio.imei.bean;

import java.io.Serializable;

/**
 * Plain serializable holder for one address record; no value is checked or normalised here.
 */
public class ADDRESS implements Serializable{
	private String id;
	private String member_id;
	/**
	 * contactman, mobile and zipcode are typed Object, so a getter may return a String, a number
	 * or something else, and readers must check the type first. Serializing an ADDRESS throws
	 * NotSerializableException if one of these three holds a value that is not Serializable.
	 */
	private Object contactman;
	private String province;
	private String province_name;
	private String city;
	private String city_name;
	private String district;
	private String district_name;
	private String address;
	private Object mobile;
	private Object zipcode;
	/**
	 * is_default is text, so checking it means a string comparison, and a null here must be
	 * handled before calling equals on it.
	 */
	private String is_default;
	private String room_number;
	public void setId(String id){
		this.id=id;
	}
	public void setMember_id(String member_id){
		this.member_id=member_id;
	}
	public void setContactman(Object contactman){
		this.contactman=contactman;
	}
	public void setProvince(String province){
		this.province=province;
	}
	public void setProvince_name(String province_name){
		this.province_name=province_name;
	}
	public void setCity(String city){
		this.city=city;
	}
	public void setCity_name(String city_name){
		this.city_name=city_name;
	}
	public void setDistrict(String district){
		this.district=district;
	}
	public void setDistrict_name(String district_name){
		this.district_name=district_name;
	}
	public void setAddress(String address){
		this.address=address;
	}
	public void setMobile(Object mobile){
		this.mobile=mobile;
	}
	public void setZipcode(Object zipcode){
		this.zipcode=zipcode;
	}
	public void setIs_default(String is_default){
		this.is_default=is_default;
	}
	public void setRoom_number(String room_number){
		this.room_number=room_number;
	}
	public String getId(){
		return id;
	}
	public String getMember_id(){
		return member_id;
	}
	public Object getContactman(){
		return contactman;
	}
	public String getProvince(){
		return province;
	}
	public String getProvince_name(){
		return province_name;
	}
	public String getCity(){
		return city;
	}
	public String getCity_name(){
		return city_name;
	}
	public String getDistrict(){
		return district;
	}
	public String getDistrict_name(){
		return district_name;
	}
	public String getAddress(){
		return address;
	}
	public Object getMobile(){
		return mobile;
	}
	public Object getZipcode(){
		return zipcode;
	}
	public String getIs_default(){
		return is_default;
	}
	public String getRoom_number(){
		return room_number;
	}
}
