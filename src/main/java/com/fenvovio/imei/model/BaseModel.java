/*
 * Sends GET, POST and multipart upload requests through a shared Volley queue, and routes each
 * JSON reply to hooks for success with data, empty data, a server error message, not-logged-in, or
 * network error. Each request method records the url, tags the request with this model and queues
 * it. Replies come back to the two inner listeners made in the constructor. The success listener
 * parses the reply into the shared BaseResponse and stores status and msg. It then calls the
 * matching abstract hook and, after it, the optional NetworkListener. Transport failures and
 * replies that cannot be parsed both end in onNetworkError.
 */
package com.fenvovio.imei.model;

import android.content.Context;
import android.text.TextUtils;

import com.external.volley.Request;
import com.external.volley.Response;
import com.external.volley.VolleyError;
import com.google.gson.Gson;
import com.lizhi.library.network.MultipartEntity;
import com.lizhi.library.network.MutiUploadRequest;
import com.lizhi.library.network.NormalGetRequest;
import com.lizhi.library.network.NormalPostRequest;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.utils.VolleyUtil;
import com.fenvovio.imei.bean.BaseResponse;
import com.fenvovio.imei.bean.LZSTATUS;
import com.fenvovio.imei.network.NetworkListener;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: BaseModel
 * @Description:  网络请求基类
 */
public abstract class BaseModel<T> {

	/**
	 * One model instance keeps a single shared BaseResponse and one pair of listeners. Each
	 * parsed response overwrites status and msg from the one before; responseData changes only
	 * when data is present.
	 */
	private Context mContext;
	// 响应错误
	private FailedResponseListener failedResponseListener;
	// 响应成功
	private SuccessResponseListener successResponseListener;
	// 响应参数
	private BaseResponse mResponse;

	public LZSTATUS status;
	private Request request;
	protected Gson gson = new Gson();
	/**
	 * Base url of the most recent request; a reply that arrives after a later request was issued
	 * is reported with the later url.
	 */
	private String url;
	private String msg;
	/**
	 * Last payload of a recognized type. FAIL or empty replies leave the previous value in place,
	 * and an unrecognized type sets it to null.
	 */
	protected Object responseData;
	/**
	 * Does nothing by default. It runs for Volley errors and for replies whose JSON cannot be
	 * parsed, before the listener's onNetworkError.
	 */
	protected void onNetworkError() {}
	
	protected abstract void onResponseSuccess(String url, Object data);
	
	protected abstract void onEmpty();
	
	protected abstract void notLogin(String msg);

	protected abstract void onResponseError(String msg);

	protected NetworkListener networkListener;
	
	/**
	 * The context is used only to look up the Volley queue on each request.
	 */
	public BaseModel(Context context) {
		mContext = context;
		failedResponseListener = new FailedResponseListener();
		successResponseListener = new SuccessResponseListener();
		mResponse = new BaseResponse();
	}
	
	public void mutiUpload(String url, MultipartEntity param) {
		this.url = url;
		request = new MutiUploadRequest(url, successResponseListener, failedResponseListener, param);
		// Tagging with the model lets the queue cancel all of this model's requests by that tag.
		request.setTag(this);
		VolleyUtil.getQueue(mContext).add(request);
	}
	
	public void post(String url, Map<String, String> param) {
		this.url = url;
		request = new NormalPostRequest(url, successResponseListener, failedResponseListener, param);
		request.setTag(this);
		VolleyUtil.getQueue(mContext).add(request);
	}
	
	public void get(String url, Map<String, String> param) {
		this.url = url;
		String finalUrl = url;
		// A null map sends the base url unchanged. Otherwise the result of LZUtils.mapToString is
		// appended as it is, while the url field keeps the base url for onResponseSuccess.
		if (param != null) {
			finalUrl += LZUtils.mapToString(param);
		}
		request = new NormalGetRequest(finalUrl, successResponseListener, failedResponseListener);
		request.setTag(this);
		VolleyUtil.getQueue(mContext).add(request);
	}
	
	private class SuccessResponseListener implements Response.Listener<JSONObject> {
		
		
		@Override
		public void onResponse(JSONObject response) {
			try {
				try {
					// The shared mResponse is refilled. A JSONException below is told as a
					// network error.
					mResponse.fromJSON(response);
					status = mResponse.mStatus;
					msg = mResponse.mStatus.msg;
					// notLogin does not end handling: the error, data and empty checks below still
					// run for the same reply.
					if (mResponse.mStatus.msg_type == LZSTATUS.NOT_LOGIN) {
						notLogin(mResponse.mStatus.msg);
					}
					// A FAIL status wins over any data present. Otherwise data counts as present
					// when it is non-null and, for a String, non-empty: "" goes to onEmpty, while
					// a JSONObject goes on to onResponseSuccess.
					if (mResponse.mStatus.error == LZSTATUS.FAIL)
					{
						onResponseError(mResponse.mStatus.msg);
						if (networkListener != null)
							networkListener.onResponseError(mResponse.mStatus.msg);
					}
					else if (mResponse.data != null && (!(mResponse.data instanceof String) || !TextUtils.isEmpty((String) mResponse.data))) {
						if (mResponse.data instanceof JSONObject) {
							responseData = mResponse.data;
						} else if (mResponse.data instanceof JSONArray) {
							responseData = mResponse.data;
						} else if (mResponse.data instanceof String) {
							responseData = mResponse.data;
						} else if (mResponse.data instanceof Integer) {
							responseData = mResponse.data;
						} else {
							// Any other data type clears responseData and calls only the
							// listener's onEmpty, not this model's onEmpty hook.
							responseData = null;
							if (networkListener != null)
								networkListener.onEmpty();
							return;
						}
						
						onResponseSuccess(url, mResponse.data);
						if (networkListener != null)
							networkListener.onResponseSuccess(url, mResponse.data);
					}
					else {
						onEmpty();
						if (networkListener != null)
							networkListener.onEmpty();
					}
				} catch (JSONException e) {
					// An answer that does not parse is told as a network error.
					onNetworkError();
					if (networkListener != null)
						networkListener.onNetworkError();
				}
			} catch (Exception e){
				// Anything thrown by a hook or a listener is printed and dropped here, so it never
				// reaches the Volley delivery code.
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Every VolleyError, whatever its cause, ends in the same network-error path as a reply that
	 * cannot be parsed.
	 */
	private class FailedResponseListener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			onNetworkError();
			if (networkListener != null)
				networkListener.onNetworkError();
		}
		
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public NetworkListener getNetworkListener() {
		return networkListener;
	}

	public void setNetworkListener(NetworkListener networkListener) {
		this.networkListener = networkListener;
	}

	public Object getResponseData() {
		return responseData;
	}
	
}
