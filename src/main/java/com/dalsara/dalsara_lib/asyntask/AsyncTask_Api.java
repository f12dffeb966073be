/*
 * Carries one background call and its result between a listener and the UI thread. apiId and data
 * are fixed at construction, so one listener can run several tasks and tell their results apart by
 * apiId.
 */
package com.dalsara.dalsara_lib.asyntask;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs listener.callApi(apiId, data) in the background and hands its result to
 * listener.finishApi(apiId, result) on the UI thread.
 */
public class AsyncTask_Api extends AsyncTask<Long, Void, Object> {
	private final AsyncTask_ApiListener listener;
	private final int apiId;
	private final Object data;

	public AsyncTask_Api(Context context, AsyncTask_ApiListener listener, int apiId, Object data) {
		this.listener = listener;
		this.apiId = apiId;
		this.data = data;
	}

	@Override
	protected Object doInBackground(Long... params) {
		return listener.callApi(apiId, data);
	}

	@Override
	protected void onPostExecute(Object result) {
		listener.finishApi(apiId, result);
	}
}
