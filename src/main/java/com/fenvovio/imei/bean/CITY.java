/*
 * Holds one city entry as eight String fields with plain setters and getters. Since every field is
 * a String, a CITY can always be serialized as a whole, whatever the fields hold.
 */
package com.fenvovio.imei.bean;

import java.io.Serializable;

public class CITY implements Serializable{
	private String id;
	private String name;
	private String pinyin;
	private String is_hot;
	/**
	 * sort is a String, so ordering by it compares text unless it is parsed first; "10" sorts
	 * before "9".
	 */
	private String sort;
	private String first_letter;
	private String city_id;
	private String opening;
	public void setId(String id){
		this.id=id;
	}
	public void setName(String name){
		this.name=name;
	}
	public void setPinyin(String pinyin){
		this.pinyin=pinyin;
	}
	public void setIs_hot(String is_hot){
		this.is_hot=is_hot;
	}
	public void setSort(String sort){
		this.sort=sort;
	}
	public void setFirst_letter(String first_letter){
		this.first_letter=first_letter;
	}
	public void setCity_id(String city_id){
		this.city_id=city_id;
	}
	public void setOpening(String opening){
		this.opening=opening;
	}
	public String getId(){
		return id;
	}
	public String getName(){
		return name;
	}
	public String getPinyin(){
		return pinyin;
	}
	public String getIs_hot(){
		return is_hot;
	}
	public String getSort(){
		return sort;
	}
	public String getFirst_letter(){
		return first_letter;
	}
	public String getCity_id(){
		return city_id;
	}
	public String getOpening(){
		return opening;
	}
}
