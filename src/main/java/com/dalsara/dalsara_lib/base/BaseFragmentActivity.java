/*
 * Base activity for the library's screens: it sets up a fullscreen window, preferences, audio,
 * vibration, a database manager and a Google API client for Plus and Games, then hands each
 * lifecycle step to the IFragmentActivity hooks that subclasses implement. Banner and interstitial
 * ads depend on network status and on the shared GlobalVars.clickCount, which is saved to
 * preferences in onStop. In-app billing goes through a BillingProcessor built by createBilling
 * from BASE_64_KEY, so setBASE_64_KEY must run first. For the banner, subclasses must assign
 * layout_ads before calling initAds. Fragment helpers replace or add fragments through the support
 * back stack.
 */
package com.dalsara.dalsara_lib.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.db.DBManager;
import com.dalsara.dalsara_lib.db.SharedPreferencesDB;
import com.dalsara.dalsara_lib.log.DLog;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.BaseGameUtils;
import com.dalsara.dalsara_lib.util.Constant;
import com.dalsara.dalsara_lib.util.Util;

import java.io.File;
import java.util.Random;

public abstract class BaseFragmentActivity extends FragmentActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,
		BaseListenerBilling,
		BaseListenerSignIn, IFragmentActivity {
	/**
	 * Uses the runtime class name, so log lines show the concrete subclass rather than this base
	 * class.
	 */
	protected final String TAG 						= getClass().getName();

	/**
	 * Assigned in onCreate and null before it, so every helper that uses it must run after
	 * onCreate.
	 */
	protected Context mContext;
	protected AudioManager audioManager;
	protected MediaPlayer mediaPlayer ;

	// CREATE BACK
	protected boolean isBack 						= true;
	/**
	 * When true, updateClickCount still increments the counter but never shows an interstitial and
	 * never resets the counter.
	 */
	protected boolean isShowAdsClick 				= false;

	protected AdView adView ;
	protected InterstitialAd interstitial  ;
	protected TypeFragment typeFragmentActivity 	= TypeFragment.NONE;

	protected LinearLayout layout_ads ;
	protected Vibrator vibrator;
	/**
	 * Created in onCreate; the share getters and sign-in helpers null-check it and fall back to
	 * fixed defaults.
	 */
	protected SharedPreferencesDB mSharedPref;
	protected Random random = new Random();

	/**
	 * Read once from preferences in onCreate; playSound returns at once while it is false.
	 */
	protected boolean isSound = false;
	/**
	 * Read once from preferences in onCreate; playVibrate returns at once while it is false.
	 */
	protected boolean isVibrate = false;
	protected Resources res ;
	protected DBManager dbManager = null;
	/**
	 * Stays null until createBilling runs; the purchase helpers and onActivityResult check for
	 * null.
	 */
	protected BillingProcessor bp;
	
	// INFO SIGN IN
	protected GoogleApiClient mGoogleApiClient;
	/**
	 * True while a connection-failure resolution started in onConnectionFailed is pending;
	 * onActivityResult clears it for RC_SIGN_IN.
	 */
	protected boolean mResolvingConnectionFailure  = false;
	/**
	 * Set by signIn so that the next connection failure starts a resolution even after the
	 * automatic attempt is used up.
	 */
	protected boolean mSignInClicked               = false;
	/**
	 * Lets the first connection failure start a resolution without a click; onConnectionFailed
	 * then clears it for good.
	 */
	protected boolean mAutoStartSignInFlow         = true;
	/**
	 * Request code for the sign-in resolution, matched in onActivityResult.
	 */
	protected static final int RC_SIGN_IN = 9001;
	
	// INFO BILLING
	private String BASE_64_KEY = ""; 
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);

		// The subclass hook runs after super, so the fragment is already attached when it is
		// called.
		onIAttachFragment(fragment);
		DLog.i(TAG, "onAttachFragment");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These fields are set before super.onCreate so that anything super.onCreate triggers,
		// such as restored fragments attaching, finds them ready.
		res = getResources();
		mContext = this;
		mSharedPref = new SharedPreferencesDB(mContext);

		// Window features must be requested before any content view is set, so this comes ahead of
		// onICreate, where a subclass would set its layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// WINDOWS NO TITLE & NO TASKBAR
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation_Window;

		audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		dbManager = new DBManager(BaseFragmentActivity.this);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		isSound = mSharedPref.getPreferenceBooleanValue(Constant.SHARE_SOUND);
		isVibrate = mSharedPref.getPreferenceBooleanValue(Constant.SHARE_VIBRATE);
		
		// SIGN IN
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();

		// Called only after every field and the API client above are built.
		super.onCreate(savedInstanceState);

		// The builder has no detections enabled, so this installs an empty VM policy that replaces
		// any policy set earlier.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		// Runs last, so the subclass sees the preferences, managers and API client already built.
		onICreate(savedInstanceState);
		DLog.i(TAG, "onCreate");
	}

	@Override
	public void onStart() {
		super.onStart();

		onIStart();
		DLog.i(TAG, "onCreate");
	}

	@Override
	public void onResume() {
		super.onResume();

		// The subclass hook runs before the banner resumes.
		onIResume();
		if (adView != null) {
			adView.resume();
		}
		
		DLog.i(TAG, "onResume");
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause, and the subclass hook runs last.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();

		onIPause();
	}

	@Override
	public void onStop() {
		super.onStop();

		onIStop();
		
		// DISCONNECT
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Disconnecting here ends each visible session; signInGoogleAuto decides whether to
            // connect again.
            mGoogleApiClient.disconnect();
        }
        
        // Saves the process-wide click counter so a later run can restore it.
        mSharedPref.setPreferenceIntValue(Constant.SHARE_CLICK_COUNT, GlobalVars.clickCount);
    }

	@Override
	public void onDestroy() {
		// The ad view and media player are released before super.onDestroy, and the subclass hook
		// runs after it.
		if (adView != null) {
			adView.destroy();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();

		onIDestroy();

		try {
			// Clears the whole cache directory every time this activity is destroyed.
			trimCache(this);
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
		
		DLog.i(TAG, "onDestroy");
	}

	/**
	 * CLEAR CACHE
	 * @param context
	 */
	protected void trimCache(Context context) {
		try {
			File dir = context.getCacheDir();
			// Does nothing when the cache directory is missing or is not a directory.
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * Deletes depth first and stops at the first failure, returning false and leaving the
	 * remaining entries in place. For example, for dir holding sub/x and y, it deletes x, then
	 * sub, then y, and finally dir itself.
	 */
	public static boolean deleteDir(File dir) {
		String[] children = dir.list();
		// list() is null for plain files
		if (children != null) {
			for ( int i = 0; i < children.length; i ++ ) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// File.delete fails for a directory that still has entries or for a path that does not
		// exist.
		return dir.delete();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Let billing handle its result first
		if (bp != null && !bp.handleActivityResult(requestCode, resultCode, data)) {
			// super runs only when a processor exists and does not claim the result as a billing
			// response.
			super.onActivityResult(requestCode, resultCode, data);
		}
		
		if (requestCode == RC_SIGN_IN) {
			
	        DLog.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, responseCode=" + resultCode + ", intent=" + data);
	        // Both flags are cleared so the next failure in onConnectionFailed is judged afresh.
	        mSignInClicked = false;
	        mResolvingConnectionFailure = false;
	        if (resultCode == RESULT_OK) {
	            mGoogleApiClient.connect();
	        } else {
	            // Bring up an error dialog to alert the user that sign-in failed.
	            BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_other_error);
	        }
		}
		
		// The hook receives every result, including billing, sign-in and the achievement and
		// leaderboard request codes 1 and 2.
		onIActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Pop out by name
	 * @param name
	 */
	protected void popBackStack(String name) {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			// INCLUSIVE pops the entry with this name and every entry above it; the pop is queued
			// and runs asynchronously.
			getSupportFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
	
	protected void popBackStack() {
		// The count is read once. One pop of the top entry is queued for each entry not named
		// Constant.BASE_A005. For example, with [A005, B, C], two pops are queued.
		final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount(); 
		if (backStackEntryCount > 0) {
			for ( int i = 0; i < backStackEntryCount; i ++ ) {
				if (!Constant.BASE_A005.equalsIgnoreCase(getSupportFragmentManager().getBackStackEntryAt(i).getName())) {
					getSupportFragmentManager().popBackStack();
				}
			}
		}
	}

	/**
	 * Replace the fragment
	 * @param id
	 * @param tag
	 * @param fragment
	 * @param bundle
	 */
	protected void swapFragment(int id, String tag, Fragment fragment, Bundle bundle, boolean isBackStack) {

		if (isBackStack) {
			// The queued pops run before the transaction below, because the fragment manager
			// executes pending operations in order.
			popBackStack();
		}

		// Arguments are set before the transaction is committed, while the fragment is not yet
		// added.
		fragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(id, fragment);
		// The tag becomes the back stack entry name that popBackStack(name) matches.
		transaction.addToBackStack(tag);
		transaction.commit();
		
		// Pops and commits are asynchronous, so this count is read before they take effect.
		DLog.e("DEV count", "Count: " + getSupportFragmentManager().getBackStackEntryCount());
	} 

	/**
	 * Add the fragment
	 * @param id
	 * @param fragment
	 */
	protected void addFragment(int id, Fragment fragment, Bundle bundle) {
		fragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();	
		// add keeps the fragments already in the container; the null back stack name means
		// popBackStack(name) cannot target this entry.
		transaction.add(id, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Volume keys always change the music stream and show the system volume UI, then
			// return true to consume the event.
			audioManager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;

		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;

		case KeyEvent.KEYCODE_BACK:
			// With isBack false the back key is swallowed and nothing happens.
			if (!isBack) return true;

			showThirdExitDialog();
			return true;
		}
		// Keys not listed return false without passing through super.onKeyDown.
		return false;
	}

	protected void showThirdExitDialog() {
		// The three listeners are passed in the same order as the three button labels: the first
		// finishes the activity, the second does nothing, the third opens the store page.
		Util.showDialog(mContext, 0, R.string.doyouwanttoexit,  R.string.ok, R.string.cancel, R.string.rate_app
				, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						A006Rate(R.string.package_name);
					}
				});
	}

	/**
	 * Builds a VIEW intent from Constant.URL_PLAY_APP_DEFAULT plus the package name read from a
	 * string resource; any failure, such as no activity to handle it, is only logged.
	 */
	protected void A006Rate(int resPackageName) {
		// 3rd Exit
		try {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
					Uri.parse(Constant.URL_PLAY_APP_DEFAULT + res.getString(resPackageName)));
			startActivity(intent);
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}
	
	/**
	 * Same as the resource version, but it takes the package name directly.
	 */
	protected void A006Rate(String packageName) {
		// 3rd Exit
		try {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
					Uri.parse(Constant.URL_PLAY_APP_DEFAULT + packageName));
			startActivity(intent);
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * CALL ADS AND CHECK NETWORK
	 */
	public void showAds() {
		try {
			// Online, the interstitial is shown on the UI thread; offline, a warning dialog is
			// shown instead.
			if (Util.getNetworkStatus(mContext)) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showInterstitialOnUi();
					}
				});
			} else {
				Util.showDialog(mContext, R.string.warning, R.string.error_msg_network_ads);
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void showInterstitialOnUi() {  			
		showInterstitial();
	}
	
	/**
	 * CALL ADS BUT NOT CHECK CONNECT
	 */
	public void showAdsNoCheck() {
		// Unlike showAds, when offline it does nothing and shows no dialog.
		if (Util.getNetworkStatus(mContext)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showInterstitialOnUi();
				}
			});
		}
	}
	
	/**
	 * CALL ADS
	 */
	public void updateClickCount() {
		// The counter grows on every call, even when isShowAdsClick blocks the ad.
		GlobalVars.clickCount ++;

		if (isShowAdsClick) return;
		// Reaching the threshold resets the counter to zero even when offline and no ad is shown.
		// For example, a counter one below Constant.SIZE_SHOW_ADS becomes equal to it here, the ad
		// is requested and the counter drops to 0.
		if (GlobalVars.clickCount >= Constant.SIZE_SHOW_ADS) {
			if (Util.getNetworkStatus(mContext)) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showInterstitialOnUi();
					}
				});
			}
			GlobalVars.clickCount = 0;
		}

		DLog.i("clickCount", "clickCount: " + GlobalVars.clickCount);
	}
	
	/**
	 * Count random 10 click
	 */
	public void count10Click() {
		// Adds 10 or 20, and updateClickCount then adds one more: a counter of 5 becomes 16 or 26
		// before the threshold check.
		GlobalVars.clickCount += random.nextBoolean() ? 10 : 20; 
		updateClickCount();
	}
	
	/**
	 * Count random 20 click
	 */
	public void count20Click() {
		// Adds 20 or 30 plus the one from updateClickCount: a counter of 5 becomes 26 or 36.
		GlobalVars.clickCount += random.nextBoolean() ? 20 : 30; 
		updateClickCount();
	}
	
	/**
	 * Init ADS
	 */
	protected void initAds() {
		// When offline, neither ad is created and interstitial stays null, so showInterstitial
		// does nothing until initAds runs while online.
		if (Util.getNetworkStatus(mContext)) {
			// CREATE BANNER ADMOB
			initAddView();
			
			// CREATE ADS NORMAL
			interstitial = new InterstitialAd(BaseFragmentActivity.this);
			interstitial.setAdUnitId(res.getString(R.string.KEY_ADMOB_MEDIATION));

			// LOAD ADS
			interstitial.loadAd(createAdRequest());
		}
	} 
	
	/**
	 * Does the same as showAds but without its exception guard.
	 */
	public void showAdsTopApps() {
		if (Util.getNetworkStatus(mContext)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showInterstitialOnUi();
				}
			});
		} else {
			Util.showDialog(mContext, R.string.warning, R.string.error_msg_network_ads);
		}
	}  	

	/**
	 * Init Banner Admod
	 */
	protected void initAddView() {
		// No banner is possible until a subclass assigns layout_ads.
		if (layout_ads == null) return;
		
		if (!Util.getNetworkStatus(mContext)) {
			layout_ads.setVisibility(View.GONE);
			return;
		}
		layout_ads.setVisibility(View.VISIBLE);

		// The AdView is created once and reused; later calls move it to layout_ads and reload it.
		if (adView == null) {
			adView = new AdView(BaseFragmentActivity.this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(res.getString(R.string.KEY_ADMOB_PUBLISHER));
		}
		// A view can have only one parent, so the banner is detached first; addView would throw
		// otherwise.
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		layout_ads.addView(adView);
		loadAddView();
	}

	protected void loadAddView() {
		// Requires adView to be non-null; initAddView calls it only after creating the view.
		adView.loadAd(createAdRequest());
	} 

	/**
	 * Start Advertising
	 */
	private void showInterstitial() {	
		// With a null interstitial, which happens when initAds never ran while online, nothing is
		// shown.
		if (interstitial != null) {
			if (interstitial.isLoaded()) {
				interstitial.show();
				// The next ad is requested right after showing, so a later call can find it
				// loaded.
				interstitial.loadAd(createAdRequest());
			} else {
				// When not loaded, this call shows nothing: it replaces the instance with a fresh
				// one and starts loading it for a later call.
				interstitial = new InterstitialAd(BaseFragmentActivity.this);
				interstitial.setAdUnitId(res.getString(R.string.KEY_ADMOB_MEDIATION));

				interstitial.loadAd(createAdRequest());
			}		
		}			

	}

	/**
	 * Play vibration for 200 milliseconds
	 */
	protected void playVibrate() {
		if (!isVibrate) return;
		
		if (vibrator != null)
			vibrator.vibrate(Constant.VIBRATE_DURATION);
	}

	/**
	 * Phát nhạc click
	 */
	protected void playSound(int audioId) {
		if (!isSound) return;

		try {
			// Only one click sound plays at a time; the previous player is stopped and released
			// before a new one is created.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
			}
			// MediaPlayer.create returns null when the resource cannot be played; the start call
			// then throws and the catch logs it.
			mediaPlayer = MediaPlayer.create(mContext, audioId);
			mediaPlayer.start();
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * Show ADS random
	 */
	protected void showAdsRandom() {
		// Requests an ad on about half of the calls.
		if (random != null && random.nextBoolean())
			showAdsNoCheck();
	}
	
	/**
	 * Connection to completed then log in google play auto
	 */
	protected void signInGoogleAuto() {
		// Does nothing when the client is missing or already connected.
		if (mGoogleApiClient == null || mGoogleApiClient.isConnected()) return;
		
		// Once SHARE_FIRST_ADS is true, it connects only if the last known state was signed in.
		// The first time, it connects and sets the flag, and onConnectionFailed sets the flag back
		// to false while a resolution is already running.
		if (mSharedPref == null || mSharedPref.getPreferenceBooleanValue(Constant.SHARE_FIRST_ADS)) {
			if (GlobalVars.isSignIn) {
		        mGoogleApiClient.connect();
			}
		} else {
			mGoogleApiClient.connect();
			mSharedPref.setPreferenceBooleanValue(Constant.SHARE_FIRST_ADS, true);
		}
	}
	
	/**
	 * Update layout sign google
	 */
	protected void updateLayoutSignIn() {
		// The flag mirrors the live connection and is also stored under SHARE_SIGNIN_GOOGLE.
		GlobalVars.isSignIn =  (mGoogleApiClient != null && mGoogleApiClient.isConnected());
		if (mSharedPref != null) 
			mSharedPref.setPreferenceBooleanValue(Constant.SHARE_SIGNIN_GOOGLE, GlobalVars.isSignIn);
	} 
	
	/**
	 * Show achievements
	 */
	protected void showAchievements() { 
		if (mGoogleApiClient == null) return;
		if (mGoogleApiClient.isConnected()) {
			// Request code 1; the result comes back through onActivityResult to onIActivityResult.
			startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), 1);
		} else {
			Toast.makeText(mContext, res.getString(R.string.you_not_login), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Call purchase on google play
	 * @param productId Productid on google storage
	 */
	protected void callPurchase(String productId) {
		// Purchase and consume calls are ignored until createBilling has built the processor.
		if (bp != null) bp.purchase(BaseFragmentActivity.this, productId);
	}
	
	/**
	 * Call consume purchase on google play
	 * @param productId Productid on google storage
	 */
	protected void consumePurchase(String productId) {
		if (bp != null) bp.consumePurchase(productId);
	}
	

	/**
	 * Increment achievements
	 */
	protected void incrementAchievements(String achievementId, int numstep) {
		// Progress reported while disconnected is dropped, not queued.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
	        Games.Achievements.increment(mGoogleApiClient, achievementId, numstep);
		}	
	}
	
	/**
	 * Unlock achievements
	 */
	protected void unlockAchievements(String achievementId) {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
	        Games.Achievements.unlock(mGoogleApiClient, achievementId);
		}	
	}

	/**
	 * Submit score to google play service
	 * @param leaderboardId
	 * @param totalScore
	 */
	protected void submitScore(String leaderboardId, long totalScore) {
		// score - total score 
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardId, totalScore);
		}
	}
	
	/**
	 * Submit score to google play service and show the leaderboard
	 * @param leaderboardId
	 * @param totalScore
	 */
	protected void showHighscore(String leaderboardId, long totalScore) {
		// score - total score 
		if (mGoogleApiClient == null) return;

		if (mGoogleApiClient.isConnected()) {
			// The score is submitted before the leaderboard opens; request code 2 returns through
			// onActivityResult.
			submitScore(leaderboardId, totalScore);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, leaderboardId), 2);
		} else {
			Toast.makeText(mContext, res.getString(R.string.you_not_login), Toast.LENGTH_SHORT).show();
		}
	}
	
    /**
     * Sign in google play game service
     * @param idClient
     * @param string
     */
    private void signIn(int idClient, int string) {
        // A failed setup check only logs a warning, and sign-in goes ahead anyway.
        if (!BaseGameUtils.verifySampleSetup(this, idClient, string)) {
            DLog.w(TAG, "*** Warning: setup problems detected. Sign in may not work!");
        }

        DLog.d(TAG, "Sign-in button clicked");
        // Marks the attempt as user-started so that onConnectionFailed starts a resolution.
        mSignInClicked = true;
        mGoogleApiClient.connect();
    }
    
    /**
     * Sign out google play game service
     */
    private void signOut() {
        DLog.d(TAG, "Sign-out button clicked");
        mSignInClicked = false;
        // Games.signOut needs a connected client, so it runs before disconnect; updateLayoutSignIn
        // then records the signed-out state.
        Games.signOut(mGoogleApiClient);
        mGoogleApiClient.disconnect();
        updateLayoutSignIn();
        Toast.makeText(mContext, res.getString(R.string.sign_out), Toast.LENGTH_SHORT).show();
        updateLayoutSignGoogle();
    }

    /**
     * Call sign in game service on device
     * @param resClientId
     * @param res
     */
    protected void callSignIn_Out(int resClientId, int res) {
        if (mGoogleApiClient == null) return;
    	// Toggles sign-in: a connected client is signed out, and otherwise a sign-in starts.
    	if (mGoogleApiClient.isConnected()) {
            signOut();
        } else {
            signIn(resClientId, res);
        }
    }
    
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		DLog.d(TAG, "onConnectionFailed() called, result: " + connectionResult);

		if (mResolvingConnectionFailure) {
            DLog.d(TAG, "onConnectionFailed() ignoring connection failure; already resolving.");
            
            // Clearing SHARE_FIRST_ADS makes the next signInGoogleAuto connect again as if for the
            // first time.
            if (mSharedPref != null) mSharedPref.setPreferenceBooleanValue(Constant.SHARE_FIRST_ADS, false);
            
            return;
        }

        // A resolution starts only for a user-started sign-in or the first automatic attempt, and
        // both flags are cleared so that later failures pass quietly.
        if (mSignInClicked || mAutoStartSignInFlow) {
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, res.getString(R.string.signin_other_error));
        }
        // Runs on every failure that is not ignored, so the stored sign-in state becomes false.
        updateLayoutSignIn();
	}
	
	@Override
	public void onConnected(Bundle bundle) {
		DLog.d(TAG, "onConnected() called. Sign in successful!");
		// Stores the connected state before calling updateLayoutSignGoogle.
		updateLayoutSignIn();
		updateLayoutSignGoogle();
	}

    @Override
    public void onConnectionSuspended(int i) {
        DLog.d(TAG, "onConnectionSuspended() called. Trying to reconnect.");
        // Reconnects at once on any suspension cause.
        if (mGoogleApiClient != null) mGoogleApiClient.connect();
    }
	
    /**
     * GET KEY MANAGE BILLING 
     * @return
     */
    public String getBASE_64_KEY() {
        return BASE_64_KEY;
    }

    /**
     * SET KEY MANAGE BILLING 
     */
    public void setBASE_64_KEY(String bASE_64_KEY) {
		BASE_64_KEY = bASE_64_KEY;
	}
    
    /**
     * Create Billing
     */
	protected void createBilling() {
		// BASE_64_KEY is read at this moment, so a later setBASE_64_KEY does not affect this
		// processor; each callback is logged and forwarded to the matching listener method.
		bp = new BillingProcessor(this, BASE_64_KEY, new BillingProcessor.IBillingHandler() {
	    @Override
	    public void onProductPurchased(String productId, TransactionDetails details) {
	        DLog.d(TAG, "onProductPurchased: " + productId);
	        onBaseListenerBillingProductPurchased(productId, details);
	    }
	    @Override
	    public void onBillingError(int errorCode, Throwable error) {
	        DLog.d(TAG, "onBillingError: " + Integer.toString(errorCode));
	        onBillingBillingError(errorCode, error);
	    }
	    @Override
	    public void onBillingInitialized() {
	        DLog.d(TAG, "onBillingInitialized");
	        onBillingBillingInitialized();
	    }
	    @Override
	    public void onPurchaseHistoryRestored() {
	        DLog.d(TAG, "onPurchaseHistoryRestored");
	        // Owned products and subscriptions are only logged before the restore hook runs.
	        for(String sku : bp.listOwnedProducts())
	            DLog.d(TAG, "Owned Managed Product: " + sku);
	        for(String sku : bp.listOwnedSubscriptions())
	            DLog.d(TAG, "Owned Subscription: " + sku);
	        onPurchaseBillingHistoryRestored();
	    }
		});
	}
	
	/**
	 * Get int
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	protected int getIntShare(String key, int defaultValue) {
		// When preferences are missing, this returns 0 and not defaultValue.
		if (mSharedPref != null)
			return mSharedPref.getPreferenceIntValue(key, defaultValue);
		return 0;
	}

	/**
	 * Get share string
	 * @param key
	 * @return
	 */
	protected String getStringShare(String key) {
		if (mSharedPref != null)
			return mSharedPref.getPreferenceValue(key);
		return "";
	}

	/**
	 * Get share boolean
	 * @param key
	 * @return
	 */
	protected boolean getBooleanShare(String key) {
		if (mSharedPref != null)
			return mSharedPref.getPreferenceBooleanValue(key);
		return false;
	}
	
	/**
	 * Create Take Screenshot
	 * @return
	 */
	protected Bitmap takeScreenshot() {
		// The drawing cache stays enabled after this, and the returned bitmap belongs to the
		// view's cache rather than to the caller.
		View rootView = findViewById(android.R.id.content).getRootView();
		rootView.setDrawingCacheEnabled(true);
		return rootView.getDrawingCache();
	}
	
	/**
	 * Create data Ads change layer ads
	 * @return
	 */
	private AdRequest createAdRequest()
	{
        // GlobalVars.tagForChildDirectedTreatment is read on each call, so a change applies to
        // every later banner and interstitial request.
        return new AdRequest.Builder()
        .tagForChildDirectedTreatment(GlobalVars.tagForChildDirectedTreatment)
        .build(); 
	} 
}
