package com.fenvovio.imei.network;

/**
 * Receives the same outcomes as the BaseModel hooks, except notLogin. Only onResponseSuccess
 * carries a payload besides a message.
 */
public interface NetworkListener {
	
	void onResponseSuccess(String url,Object data);
	
	void onEmpty();
	
	void onNetworkError();
	
	void onResponseError(String msg);

}
