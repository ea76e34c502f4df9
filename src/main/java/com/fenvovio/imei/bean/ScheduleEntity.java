package com.fenvovio.imei.bean;

/**
 * One hour of a schedule day; timestamp is in seconds as a string, available is 1 or 0.
 */
public class ScheduleEntity {
	private String hour;
	/**
	 * Seconds, not milliseconds: multiply by 1000L before using it with java.util.Date.
	 */
	private String timestamp;
	private int available;
	public void setHour(String hour){
		this.hour=hour;
	}
	public void setTimestamp(String timestamp){
		this.timestamp=timestamp;
	}
	public void setAvailable(int available){
		this.available=available;
	}
	public String getHour(){
		return hour;
	}
	public String getTimestamp(){
		return timestamp;
	}
	public int getAvailable(){
		return available;
	}
}
