/*
 * Handles the connect steps for Play Games. A failed connection first tries the ConnectionResult's
 * own fix, and a failure that has no fix becomes an alert. Every message goes through the private
 * showAlert.
 */
package com.dalsara.dalsara_lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Helpers for the Google Play Games sign-in flow.
 */
public class BaseGameUtils {

	/**
	 * Shows errorDescription when a sign-in activity came back without success.
	 */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
		showAlert(activity, activity.getString(errorDescription));
	}

	/**
	 * Starts the result's resolution when it has one and returns true; a resolution that cannot
	 * start connects the client again and returns false. Without one, shows fallbackErrorMessage
	 * and returns false.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
			int requestCode, String fallbackErrorMessage) {
		// A resolution launches a system activity whose outcome comes back to the activity's
		// onActivityResult under requestCode.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The pending intent could not be sent, so the client tries to connect again and
				// the caller learns that no resolution is in progress.
				client.connect();
				return false;
			}
		}
		showAlert(activity, fallbackErrorMessage);
		return false;
	}

	/**
	 * False when any of the given string resources is empty, such as an app id left unset.
	 */
	public static boolean verifySampleSetup(Activity activity, int... resIds) {
		// Stops at the first empty resource; with no ids the loop is skipped and the result is
		// true.
		for (int resId : resIds) {
			if (Util.isEmpty(activity.getString(resId))) {
				return false;
			}
		}
		return true;
	}

	private static void showAlert(Activity activity, String message) {
		// A null listener on the neutral button means a tap only closes the dialog.
		new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
	}
}
