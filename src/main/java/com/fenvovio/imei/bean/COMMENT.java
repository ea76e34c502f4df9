/*
 * Holds one comment's fields through plain setters and getters, with no checks or conversions.
 * Unlike BEAUTICIAN and SHOP, it is not Serializable.
 */
package com.fenvovio.imei.bean;

/**
 * Holder for one customer comment on a beautician.
 */
public class COMMENT {
	private String id;
	private String member_name;
	private String avatar;
	/**
	 * A float, so a rating such as 3.5 is kept.
	 */
	private float stars;
	private String content;
	/**
	 * Held as the string it is set with; nothing here parses it.
	 */
	private String add_time;
	public void setId(String id){
		this.id=id;
	}
	public void setMember_name(String member_name){
		this.member_name=member_name;
	}
	public void setAvatar(String avatar){
		this.avatar=avatar;
	}
	public void setStars(float stars){
		this.stars=stars;
	}
	public void setContent(String content){
		this.content=content;
	}
	public void setAdd_time(String add_time){
		this.add_time=add_time;
	}
	public String getId(){
		return id;
	}
	public String getMember_name(){
		return member_name;
	}
	public String getAvatar(){
		return avatar;
	}
	public float getStars(){
		return stars;
	}
	public String getContent(){
		return content;
	}
	public String getAdd_time(){
		return add_time;
	}
}
