package com.fenvovio.imei.bean;

import java.util.List;

/**
 * One day of the service schedule: date such as "12-13", week such as "周日" and its hours.
 */
public class DataEntity {
	private String date;
	private String week;
	/**
	 * Null until set; nothing here sorts or checks the hours.
	 */
	private List<ScheduleEntity> schedule;
	public void setDate(String date){
		this.date=date;
	}
	public void setWeek(String week){
		this.week=week;
	}
	public void setSchedule(List<ScheduleEntity> schedule){
		this.schedule=schedule;
	}
	public String getDate(){
		return date;
	}
	public String getWeek(){
		return week;
	}
	public List<ScheduleEntity> getSchedule(){
		return schedule;
	}
}
