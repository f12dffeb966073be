/*
 * Checks a permission and can also ask for it in one call. The answer to a request arrives later
 * in the activity's onRequestPermissionsResult under code 1, and the false returned here stands
 * until then.
 */
package com.dalsara.dalsara_lib.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {
	/**
	 * The request code the activity's permission result callback receives for this request.
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 1;

	/**
	 * Whether WRITE_EXTERNAL_STORAGE is granted; when it is not and request is true, asks for it.
	 */
	public static boolean checkExternalStorage(Activity activity, boolean request) {
		String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		if (request) {
			activity.requestPermissions(new String[]{permission}, REQUEST_EXTERNAL_STORAGE);
		}
		return false;
	}
}
