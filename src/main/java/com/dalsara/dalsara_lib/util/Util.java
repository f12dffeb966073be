/*
 * Static helpers with no shared state apart from TAG. Everything that opens another app goes
 * through the private startActivity, which catches ActivityNotFoundException, so a missing handler
 * only produces a log line through DLog. Share texts append the package name to
 * Constant.URL_PLAY_APP_WEB_DEFAULT. saveBitmap and sendImageLocal work as a pair on the same file
 * name in the app's private files directory.
 */
package com.dalsara.dalsara_lib.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.log.DLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Helpers shared by the screens: network state, dialogs, links, sharing and files.
 */
public class Util {
	private static final String TAG = "Util";

	/**
	 * The manifest's versionName, or "" when it cannot be read.
	 */
	public static String getAppVersion(Context context) {
		try {
			// Flag 0 asks for no extra package details; only versionName is read.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup failure is logged and "" is returned, so callers never see the exception.
			DLog.e(TAG, e.getMessage());
			return "";
		}
	}

	/**
	 * True when there is an active network that is connected.
	 */
	public static boolean getNetworkStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, hence the null check
		// before isConnected.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * A dialog with one OK button that only closes it.
	 */
	public static void showDialog(Context context, int title, int message) {
		// A null listener on the positive button means a tap only closes the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.ok, null).create().show();
	}

	/**
	 * A dialog with three buttons: positive, negative and neutral, each with its own listener. A
	 * title of 0 shows none.
	 */
	public static void showDialog(Context context, int title, int message, int positive, int negative, int neutral,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnClickListener neutralListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(positive, positiveListener)
				.setNegativeButton(negative, negativeListener)
				.setNeutralButton(neutral, neutralListener);
		// 0 is never a valid resource id, so it serves as the signal for no title.
		if (title != 0) {
			builder.setTitle(title);
		}
		builder.create().show();
	}

	public static boolean isEmpty(String text) {
		// Null and zero length both count as empty; a string of spaces does not.
		return text == null || text.length() == 0;
	}

	/**
	 * A random int from min to max, both included.
	 */
	public static int randInt(Random random, int min, int max) {
		// The bound is max - min + 1 so that max can be drawn: min 3 and max 5 give nextInt(3),
		// which is 0 to 2, plus 3, which is 3 to 5. If max is below min, the bound is not positive
		// and nextInt throws IllegalArgumentException.
		return random.nextInt(max - min + 1) + min;
	}

	public static void openLink(Context context, String url) {
		// Uri.parse does not validate the text; a scheme that no app handles ends in the logged
		// ActivityNotFoundException.
		startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Shares the app's store link.
	 */
	public static void shareApp(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Any app that accepts plain text can receive the share.
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, Constant.URL_PLAY_APP_WEB_DEFAULT + packageName);
		startActivity(context, intent);
	}

	public static void sendReport(Context context) {
		sendEmail(context, "Report");
	}

	public static void sendComment(Context context) {
		sendEmail(context, "Comment");
	}

	/**
	 * An email whose subject names the app and the kind of message.
	 */
	private static void sendEmail(Context context, String kind) {
		// A bare mailto: with ACTION_SENDTO limits the handlers to email apps and leaves the
		// recipient empty.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - " + kind);
		startActivity(context, intent);
	}

	/**
	 * Opens the video in the YouTube app when one is installed, else its web page.
	 */
	public static void watchYoutubeVideo(Context context, String videoId) {
		Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
		// resolveActivity looks for a handler without launching anything; null means no app takes
		// the vnd.youtube scheme.
		if (appIntent.resolveActivity(context.getPackageManager()) != null) {
			startActivity(context, appIntent);
		} else {
			openLink(context, "https://www.youtube.com/watch?v=" + videoId);
		}
	}

	/**
	 * The Facebook app's page by id when the app is installed, else the web page by name.
	 */
	public static Intent getOpenFacebookIntent(Context context, String pageId, String pageName) {
		try {
			// Only whether the lookup throws matters: NameNotFoundException means the Facebook app
			// is absent and selects the web branch.
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
		} catch (PackageManager.NameNotFoundException e) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageName));
		}
	}

	/**
	 * Writes the bitmap as a PNG into the app's files; true on success.
	 */
	public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
		// A null bitmap returns before any file is opened, so no empty file is created.
		if (bitmap == null) {
			return false;
		}
		// try-with-resources closes the stream on every path; MODE_PRIVATE replaces any existing
		// file of that name.
		try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			// PNG is lossless, so the quality of 100 has no effect; compress returns false when
			// the bitmap cannot be written.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
			return false;
		}
	}

	/**
	 * Shares a file saved by saveBitmap, with the app's store link.
	 */
	public static void sendImageLocal(Context context, String fileName, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		// Resolves fileName in getFilesDir(), the directory openFileOutput writes to, so the name
		// must match the one given to saveBitmap.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(context.getFilesDir(), fileName)));
		intent.putExtra(Intent.EXTRA_TEXT, Constant.URL_PLAY_APP_WEB_DEFAULT + packageName);
		startActivity(context, intent);
	}

	/**
	 * An intent that no app can open does nothing.
	 */
	private static void startActivity(Context context, Intent intent) {
		try {
			// Every launch in this class goes through here, so no caller has to handle a missing
			// handler itself.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			DLog.e(TAG, e.getMessage());
		}
	}
}
