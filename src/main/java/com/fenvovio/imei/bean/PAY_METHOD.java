package com.fenvovio.imei.bean;

/**
 * One row of the pay method choice: the name shown and the way it pays.
 */
public class PAY_METHOD {

	public enum Type {
		WECHAT, BALANCE
	}

	private String name;
	private Type type;

	/**
	 * There are no setters, so both fields are set only here.
	 */
	public PAY_METHOD(String name, Type type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public Type getType() {
		return type;
	}
}
