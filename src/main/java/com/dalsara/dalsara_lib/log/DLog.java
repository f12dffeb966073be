/*
 * Thin wrappers over four android.util.Log levels. Each checks Constant.BASE_DEBUG at call time,
 * so while it is false nothing is logged, though the caller still builds the message.
 */
package com.dalsara.dalsara_lib.log;

import android.util.Log;

import com.dalsara.dalsara_lib.util.Constant;

/**
 * Logs to android.util.Log only while Constant.BASE_DEBUG is true.
 */
public class DLog {

	public static void d(String tag, String msg) {
		if (Constant.BASE_DEBUG) Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (Constant.BASE_DEBUG) Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (Constant.BASE_DEBUG) Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (Constant.BASE_DEBUG) Log.e(tag, msg);
	}
}
