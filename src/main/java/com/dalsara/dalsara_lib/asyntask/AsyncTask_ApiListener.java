/*
 * One listener can serve several AsyncTask_Api tasks, told apart by the apiId passed to both
 * calls.
 */
package com.dalsara.dalsara_lib.asyntask;

/**
 * callApi runs in the background; its result reaches finishApi on the UI thread.
 */
public interface AsyncTask_ApiListener {
	public Object callApi(int apiId, Object data);
	public void finishApi(int apiId, Object data);
	public void tokenExpride();
}
