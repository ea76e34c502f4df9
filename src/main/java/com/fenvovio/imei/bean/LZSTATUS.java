/*
 * Holds a reply's status: fromJSON copies error, msg and msg_type from the root, and an absent key
 * gives 0 (equal to SUCCESS) or an empty msg.
 */
package com.fenvovio.imei.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LZSTATUS {

	public static final int SUCCESS = 0;
	public static final int FAIL = 1;
	public static final int NOT_LOGIN = -100;

	// 错误码
	public int error;

	// 错误信息
	public String msg;
	
	//消息类型
	public int msg_type;

	public void fromJSON(JSONObject root) throws JSONException {
		error = root.optInt("error");
		msg = root.optString("msg");
		msg_type = root.optInt("msg_type");
	}
}
