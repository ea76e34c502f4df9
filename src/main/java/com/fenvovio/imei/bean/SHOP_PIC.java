package com.fenvovio.imei.bean;

import java.io.Serializable;

/**
 * Serializable holder for one shop picture url.
 */
public class SHOP_PIC implements Serializable {
	/**
	 * This must stay Serializable because SHOP holds a list of these.
	 */
	private String pic;
	public void setPic(String pic){
		this.pic=pic;
	}
	public String getPic(){
		return pic;
	}
}
