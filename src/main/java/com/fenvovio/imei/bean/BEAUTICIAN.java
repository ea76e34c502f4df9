/*
 * Holds one beautician's profile as plain fields whose setters and getters store and return values
 * unchanged, with no checks. Most fields, counts included, are strings kept exactly as they are
 * set. Being Serializable, the whole object can be written out with Java serialization, e.g. put
 * into an Intent extra.
 */
package com.fenvovio.imei.bean;

import java.io.Serializable;

/**
 * Serializable holder for one beautician; counts are kept as strings because they go straight to setText.
 */
public class BEAUTICIAN implements Serializable {
	private String id;
	private String avatar;
	private String name;
	/**
	 * A float, so a fractional rating such as 4.5 is kept as is.
	 */
	private float stars;
	private String distance;
	private String good_at;
	private String experience;
	private String orders;
	private String description;
	private String comments;
	private String service_area;
	/**
	 * Kept as an int rather than a boolean; no value of it is interpreted here.
	 */
	private int favorited;
	public void setId(String id){
		this.id=id;
	}
	public void setAvatar(String avatar){
		this.avatar=avatar;
	}
	public void setName(String name){
		this.name=name;
	}
	public void setStars(float stars){
		this.stars=stars;
	}
	public void setDistance(String distance){
		this.distance=distance;
	}
	public void setGood_at(String good_at){
		this.good_at=good_at;
	}
	public void setExperience(String experience){
		this.experience=experience;
	}
	public void setOrders(String orders){
		this.orders=orders;
	}
	public void setDescription(String description){
		this.description=description;
	}
	public void setComments(String comments){
		this.comments=comments;
	}
	public void setService_area(String service_area){
		this.service_area=service_area;
	}
	public void setFavorited(int favorited){
		this.favorited=favorited;
	}
	public String getId(){
		return id;
	}
	public String getAvatar(){
		return avatar;
	}
	public String getName(){
		return name;
	}
	public float getStars(){
		return stars;
	}
	public String getDistance(){
		return distance;
	}
	public String getGood_at(){
		return good_at;
	}
	public String getExperience(){
		return experience;
	}
	public String getOrders(){
		return orders;
	}
	public String getDescription(){
		return description;
	}
	public String getComments(){
		return comments;
	}
	public String getService_area(){
		return service_area;
	}
	public int getFavorited(){
		return favorited;
	}
}
