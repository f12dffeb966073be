/*
 * Base activity for a full-screen screen that combines AdMob banner and interstitial ads, Google
 * Play Games sign-in, and in-app billing, then hands each lifecycle step on to a matching subclass
 * hook. onCreate sets up the context, resources, preferences, database manager and the
 * GoogleApiClient, then calls onIOnCreate last, so the hook can use all of them. The interstitial
 * is loaded by initAds and shown through showAds, showAdsNoCheck, showAdsTopApps or
 * updateClickCount, all of which reach showInterstitial on the UI thread. Sign-in state lives in
 * the flags mResolvingConnectionFailure, mSignInClicked and mAutoStartSignInFlow, which
 * onConnectionFailed and onActivityResult read and reset. The billing processor is only created by
 * createBilling, and the key must be set before that call.
 */
package com.dalsara.dalsara_lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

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
import com.dalsara.dalsara_lib.util.BaseGameUtils;
import com.dalsara.dalsara_lib.util.Constant;
import com.dalsara.dalsara_lib.util.Util;

import java.util.Random;

public abstract class BaseActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, BaseListenerBilling, BaseListenerSignIn, IActivity {
    protected BillingProcessor bp;
    public Context mContext;
    protected LinearLayout layout_ads;
    protected AdView adView;
    private Random random;
    protected Resources res;
    protected boolean isShow = false;
    protected boolean isShowFooter = true;
    protected final String TAG = getClass().getName();
    /**
     * When true, updateClickCount still counts clicks but never shows an ad or resets the counter.
     */
    protected boolean isShowAdsClick = false;
    protected DBManager dbManager = null;
    protected SharedPreferencesDB mSharedPref;
    private String base64Key = "";

    protected InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        res = mContext.getResources();
        mSharedPref = new SharedPreferencesDB(mContext);
        // Title removal and full-screen flags are set before super.onCreate and before the
        // subclass hook, because requestWindowFeature must run before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

        random = new Random();
        dbManager = new DBManager(mContext);

        // The client is only built here; it connects later through signInGoogleAuto, a successful
        // RC_SIGN_IN result, or onConnectionSuspended.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
        super.onCreate(savedInstanceState);

        // A VM policy from an empty builder has no detections enabled, so this turns off any
        // VM-level StrictMode checks for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        onIOnCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onIRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        onIStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onIResume();
        // The banner resumes only after the subclass hook, and it pauses before super.onPause, so
        // it never runs while the activity is paused.
        if (adView != null) {
            adView.resume();
        }
        DLog.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        onIStop();

        // The connection is dropped on every stop, and onStart does not reconnect it, so sign-in
        // must be started again, for example through signInGoogleAuto.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        // Save share
        mSharedPref.setPreferenceIntValue(Constant.SHARE_CLICK_COUNT, GlobalVars.clickCount);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        onIDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the result first; super sees it only when bp exists and did
        // not handle it, so with no bp super.onActivityResult is skipped.
        if (bp != null && !bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // Both sign-in flags are cleared before acting, so a later onConnectionFailed can start a
        // fresh resolution; only RESULT_OK retries the connection.
        if (requestCode == RC_SIGN_IN) {
            DLog.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
                    + resultCode + ", intent=" + data);
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (resultCode == RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(this, requestCode, resultCode,
                        R.string.signin_other_error);
            }
        }

        // The subclass hook gets every result, whether or not billing or sign-in handled it.
        onIActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onIBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back key-down is tracked, so that its key-up reaches onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows an interstitial when the network is up and warns the user when it is not; the runnable
     * goes to the UI thread, so callers may be on any thread, and any exception is only printed.
     */
    public void showAds() {
        try {
            if (Util.getNetworkStatus(mContext)) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        randomShowAds();
                    }
                });
            } else {
                Util.showDialog(mContext, R.string.warning, R.string.error_msg_network_ads);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overridable step between the show methods and the interstitial; here it always goes straight
     * to showInterstitial.
     */
    protected void randomShowAds() {
        showInterstitial();
    }

    /**
     * Same as showAds but silent when offline and without the exception guard.
     */
    public void showAdsNoCheck() {
        if (Util.getNetworkStatus(mContext)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    randomShowAds();
                }
            });
        }
    }

    /**
     * Counts clicks in the shared GlobalVars counter and shows an ad every SIZE_SHOW_ADS clicks;
     * for example, with a threshold of 5, the fifth call raises the count from 4 to 5, shows the
     * ad and resets to 0.
     */
    public void updateClickCount() {
        GlobalVars.clickCount++;
        if (isShowAdsClick) {
            return ;
        }
        if (GlobalVars.clickCount >= Constant.SIZE_SHOW_ADS) {
            if (Util.getNetworkStatus(mContext)) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        randomShowAds();
                    }
                });
            }
            // The reset happens even when offline, so a missed ad is not retried on the next
            // click.
            GlobalVars.clickCount = 0;
        }
        DLog.i("clickCount", "clickCount: " + GlobalVars.clickCount);
    }

    /**
     * When offline, neither the banner nor the interstitial is set up, and interstitial stays
     * null, so showInterstitial does nothing until initAds runs again with a network.
     */
    protected void initAds() {
        if (Util.getNetworkStatus(mContext)) {
            initAddView();
            interstitial = new InterstitialAd(this);

            interstitial.setAdUnitId(res.getString(R.string.KEY_ADMOB_MEDIATION));
            interstitial.loadAd(buildAdRequest());
        }
    }

    public void showAdsTopApps() {
        if (Util.getNetworkStatus(mContext)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    randomShowAds();
                }
            });
        } else {
            Util.showDialog(mContext, R.string.warning, R.string.error_msg_network_ads);
        }
    }

    /**
     * Needs layout_ads set by the subclass first; a null container is a no-op, and offline hides
     * the container.
     */
    protected void initAddView() {
        if (layout_ads == null) {
            return;
        }
        if (!Util.getNetworkStatus(mContext)) {
            layout_ads.setVisibility(View.GONE);
            return;
        }
        layout_ads.setVisibility(View.VISIBLE);
        // The AdView is created once and reused, so repeated calls keep the same ad unit and size.
        if (adView == null) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(res.getString(R.string.KEY_ADMOB_PUBLISHER));
        }
        // A view can have only one parent, so it is detached from any earlier container before
        // addView, which would otherwise throw.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        layout_ads.addView(adView);
        loadAddView();
    }

    /**
     * Assumes adView exists, which initAddView ensures before calling it.
     */
    protected void loadAddView() {
        adView.loadAd(buildAdRequest());
    }

    /**
     * A loaded ad is shown and the next one is requested at once; an unloaded one is replaced by a
     * fresh instance that starts loading, so nothing shows on that call.
     */
    private void showInterstitial() {
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                interstitial.loadAd(buildAdRequest());
            } else {
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(res.getString(R.string.KEY_ADMOB_MEDIATION));
                interstitial.loadAd(buildAdRequest());
            }
        }
    }

    /**
     * Increments are dropped without retry when the client is not connected.
     */
    protected void incrementAchievements(String achievements, int step) {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Games.Achievements.increment(mGoogleApiClient, achievements, step);
        }
    }

    /** SIGN INTO GOOGLE */
    protected GoogleApiClient mGoogleApiClient;

    // Are we currently resolving a connection failure?
    protected boolean mResolvingConnectionFailure = false;

    // Has the user clicked the sign-in button?
    protected boolean mSignInClicked = false;

    // Set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    protected boolean mAutoStartSignInFlow = true;

    // Request code used to invoke sign in user interactions.
    protected static final int RC_SIGN_IN = 9001;

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        DLog.d(TAG, "onConnectionFailed() called, result: " + connectionResult);

        // A second failure while a resolution is running is ignored, and SHARE_FIRST_ADS is
        // cleared so the next signInGoogleAuto connects again.
        if (mResolvingConnectionFailure) {
            DLog.d(TAG, "onConnectionFailed() ignoring connection failure; already resolving.");
            if (mSharedPref != null) {
                mSharedPref.setPreferenceBooleanValue(Constant.SHARE_FIRST_ADS, false);
            }
            return;
        }

        // Only a button click or the first automatic attempt starts a resolution; both flags are
        // cleared, so later failures are only logged until mSignInClicked is set again.
        if (mSignInClicked || mAutoStartSignInFlow) {
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            // The returned flag marks a resolution in progress until onActivityResult receives
            // RC_SIGN_IN and clears it.
            mResolvingConnectionFailure = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN,
                    res.getString(R.string.signin_other_error));
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        DLog.d(TAG, "onConnected() called. Sign in successful!");
    }


    @Override
    public void onConnectionSuspended(int i) {
        DLog.d(TAG, "onConnectionSuspended() called. Trying to reconnect.");
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * The first call, with SHARE_FIRST_ADS unset, always connects and records the attempt; later
     * calls connect only when GlobalVars.isSignIn is true, and a null or connected client is left
     * alone.
     */
    protected void signInGoogleAuto() {
        if (mGoogleApiClient == null || mGoogleApiClient.isConnected()) {
            return;
        }
        if (mSharedPref != null && !mSharedPref.getPreferenceBooleanValue(Constant.SHARE_FIRST_ADS)) {
            mGoogleApiClient.connect();
            mSharedPref.setPreferenceBooleanValue(Constant.SHARE_FIRST_ADS, true);
        } else if (GlobalVars.isSignIn) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Purchase and consume calls do nothing until createBilling has created bp.
     */
    protected void callPurchase(String productId) {
        if (bp != null) {
            bp.purchase(this, productId);
        }
    }

    protected void consumePurchase(String productId) {
        if (bp != null) {
            bp.consumePurchase(productId);
        }
    }

    public String getBASE_64_KEY() {
        return base64Key;
    }

    /**
     * The key is read only when createBilling builds the processor, so it must be set before that
     * call; later changes do not reach an existing bp.
     */
    public void setBASE_64_KEY(String bASE_64_KEY) {
        base64Key = bASE_64_KEY;
    }

    protected void createBilling() {
        // Each billing callback is logged and passed to the matching BaseListenerBilling method,
        // which the subclass implements.
        bp = new BillingProcessor(mContext, base64Key, new BillingProcessor.IBillingHandler() {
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
                // Owned products and subscriptions are only logged; the subclass hook runs after
                // both lists.
                for (String sku : bp.listOwnedProducts()) {
                    DLog.d(TAG, "Owned Managed Product: " + sku);
                }
                for (String sku : bp.listOwnedSubscriptions()) {
                    DLog.d(TAG, "Owned Subscription: " + sku);
                }
                onPurchaseBillingHistoryRestored();
            }
        });
    }

    /**
     * Every banner and interstitial request carries the shared child-directed flag from
     * GlobalVars, read anew on each build.
     */
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .tagForChildDirectedTreatment(GlobalVars.tagForChildDirectedTreatment)
                .build();
    }
}
