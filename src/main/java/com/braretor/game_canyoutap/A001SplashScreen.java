/*
 * Splash screen that shows the app version, loads the saved sign-in flag into global state, and
 * after 500 ms opens the main activity and closes itself. onIOnCreate calls initView, which builds
 * the screen and then calls initData to schedule the hand-off. The other lifecycle, billing and
 * sign-in callbacks required by the base class and interfaces do nothing here.
 */
package com.braretor.game_canyoutap;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.dalsara.dalsara_lib.base.BaseActivity;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.base.GlobalVars;
import com.dalsara.dalsara_lib.util.Constant;
import com.dalsara.dalsara_lib.util.Util;

/**
 * The Class A001SplashScreen.
 */
public class A001SplashScreen extends BaseActivity implements BaseInit {
    
    /** The version text. */
    private TextView versionText;
    
    /*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseActivity#onIOnCreate(android.os.Bundle)
     */
    @Override
    public void onIOnCreate(Bundle savedInstanceState) {
        // initView sets the layout and then calls initData, so everything runs from this one call.
        initView();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseActivity#onIStart()
     */
    @Override
    public void onIStart() {
    }

	/* (non-Javadoc)
	 * @see com.dalsara.dalsara_lib.base.BaseActivity#onIStop()
	 */
	@Override
	public void onIStop() {
		
	}

	/*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseActivity#onIRestart()
     */
    @Override
    public void onIRestart() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseActivity#onIResume()
     */
    @Override
    public void onIResume() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseActivity#onIBackPressed()
     */
    @Override
    public void onIBackPressed() {

    }

   
    /*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseActivity#onIDestroy()
     */
    @Override
    public void onIDestroy() {
        // Asks the runtime for a garbage collection when the splash is destroyed.
        System.gc();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseInit#initView()
     */
    @Override
    public void initView() {
        setContentView(R.layout.a001splashscreen);

        versionText = findViewById(R.id.a001_version);
        // The label is built as the localized version word, a colon and space, and the version
        // from Util.getAppVersion.
        versionText.setText(res.getString(R.string.version) + ": " + Util.getAppVersion(mContext));

        // init data
        initData();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseInit#initData()
     */
    @Override
    public void initData() {
        // Both flags are written to GlobalVars before the main activity starts.
        GlobalVars.tagForChildDirectedTreatment = true;
        // The sign-in state comes from the saved preference.
        GlobalVars.isSignIn = mSharedPref.getPreferenceBooleanValue(Constant.SHARE_SIGNIN_GOOGLE);

        // The runnable fires once, 500 ms after initData runs, on the thread that created this
        // Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // begin activity Main
                Intent intent = new Intent(mContext, A002Main.class);
                // The splash is finished right after the main activity starts, so pressing back
                // from main does not return to it; the fade transition is applied after both
                // calls.
                startActivity(intent);

                // finish activity
                finish();

                // animation
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, 500);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseInit#initView(android.view.View)
     */
    @Override
    public void initView(View view) {
    }

	@Override
	public void updateLayoutSignGoogle() {
		
	}

	@Override
	public void onIActivityResult(int requestCode, int resultCode, Intent intent) {
		
	}

	@Override
	public void onBillingBillingInitialized() {
		
	}

	@Override
	public void onPurchaseBillingHistoryRestored() {
		
	}

	@Override
	public void onBaseListenerBillingProductPurchased(String productId, TransactionDetails details) {
		
	}

	@Override
	public void onBillingBillingError(int errorCode, Throwable error) {
		
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		
	}
}
