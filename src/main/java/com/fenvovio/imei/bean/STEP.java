/*
 * Holds one service step's title, description and picture url, stored and returned unchanged. It
 * is Serializable, so a project's steps can be passed on with Java serialization; PhotoAdapter
 * loads step_pic unchanged as a page's url.
 */
package com.fenvovio.imei.bean;

import java.io.Serializable;

/**
 * Serializable holder for one step of a project's service process.
 */
public class STEP implements Serializable {
	private String title;
	private String description;
	private String step_pic;
	public void setTitle(String title){
		this.title=title;
	}
	public void setDescription(String description){
		this.description=description;
	}
	public void setStep_pic(String step_pic){
		this.step_pic=step_pic;
	}
	public String getTitle(){
		return title;
	}
	public String getDescription(){
		return description;
	}
	public String getStep_pic(){
		return step_pic;
	}
}
