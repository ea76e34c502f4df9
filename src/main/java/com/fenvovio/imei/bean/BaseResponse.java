/*
 * Reads a reply envelope: the status fields are filled first, and data is read only when error is
 * not FAIL.
 */
package com.fenvovio.imei.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

	// 状态码
	public LZSTATUS mStatus = new LZSTATUS();

	public Object data = new Object();

	public void fromJSON(JSONObject root) throws JSONException {
		mStatus.fromJSON(root);
		// On FAIL, data keeps its old value, which on a new instance is a plain Object rather than
		// null.
		if (mStatus.error != LZSTATUS.FAIL) {
			data = root.opt("data");
			// opt gives null for an absent key; an empty string or the text "null" is also turned
			// into null.
			if (data == null || data.equals("") || data.equals("null")) {
				data = null;
			}
		}
	}
}
