/*
 * Holds one shop's details as plain fields whose setters and getters store and return values
 * unchanged. It is Serializable, as is SHOP_PIC in its picture list, so the whole object, pictures
 * included, can be written out with Java serialization, e.g. put into an Intent extra. Counts,
 * distance and coordinates are kept as strings.
 */
package com.fenvovio.imei.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for one beauty shop; district holds the district id and the counts are strings for setText.
 */
public class SHOP implements Serializable {
	private String id;
	private String name;
	private String address;
	private String district;
	private String default_pic;
	private String distance;
	private String beautician_num;
	private String orders;
	private String description;
	private String mobile;
	/**
	 * Latitude and longitude are strings, so any numeric use must parse them first, e.g.
	 * Double.parseDouble("31.2").
	 */
	private String latitude;
	private String longitude;
	/**
	 * The list reference is stored and returned as given, so changes made through either side show
	 * in this object.
	 */
	private List<SHOP_PIC> pics;
	/**
	 * An int rather than a boolean; no value of it is interpreted here.
	 */
	private int favorited;
	public void setId(String id){
		this.id=id;
	}
	public void setName(String name){
		this.name=name;
	}
	public void setAddress(String address){
		this.address=address;
	}
	public void setDistrict(String district){
		this.district=district;
	}
	public void setDefault_pic(String default_pic){
		this.default_pic=default_pic;
	}
	public void setDistance(String distance){
		this.distance=distance;
	}
	public void setBeautician_num(String beautician_num){
		this.beautician_num=beautician_num;
	}
	public void setOrders(String orders){
		this.orders=orders;
	}
	public void setDescription(String description){
		this.description=description;
	}
	public void setMobile(String mobile){
		this.mobile=mobile;
	}
	public void setLatitude(String latitude){
		this.latitude=latitude;
	}
	public void setLongitude(String longitude){
		this.longitude=longitude;
	}
	public void setPics(List<SHOP_PIC> pics){
		this.pics=pics;
	}
	public void setFavorited(int favorited){
		this.favorited=favorited;
	}
	public String getId(){
		return id;
	}
	public String getName(){
		return name;
	}
	public String getAddress(){
		return address;
	}
	public String getDistrict(){
		return district;
	}
	public String getDefault_pic(){
		return default_pic;
	}
	public String getDistance(){
		return distance;
	}
	public String getBeautician_num(){
		return beautician_num;
	}
	public String getOrders(){
		return orders;
	}
	public String getDescription(){
		return description;
	}
	public String getMobile(){
		return mobile;
	}
	public String getLatitude(){
		return latitude;
	}
	public String getLongitude(){
		return longitude;
	}
	public List<SHOP_PIC> getPics(){
		return pics;
	}
	public int getFavorited(){
		return favorited;
	}
}
