/*
 * Holds process-wide static state that activities share, such as the sign-in flag, ad click
 * counter and index and list values. At application start it also passes the application context
 * to WalletUtils and calls Utils.startPOA, both before super.onCreate.
 */
package com.dalsara.dalsara_lib.base;

import android.app.Application;

import com.appcoins.migrator.Utils;
import com.appcoins.sdk.billing.helpers.WalletUtils;

import java.util.List;

public class GlobalVars  extends Application {
	public static boolean isSignIn = false; 
	/**
	 * BaseFragmentActivity increments this, resets it at the ad threshold and saves it to
	 * preferences in onStop.
	 */
	public static int clickCount = 0;
	public static int indexBackground = 0;
	public static int indexTrash = 0; 
	
	/**
	 * Null until the setter is called; the getter returns whatever list was set.
	 */
	private static List<String> nameAnimals;
	private static List<Integer> indexButtons;

	// When true, ad requests are tagged as child-directed
	public static boolean tagForChildDirectedTreatment = false;

	public static List<String> getNameAnimals() {
		return nameAnimals;
	}
	
	public static void setNameAnimals(List<String> nameAnimals) {
		GlobalVars.nameAnimals = nameAnimals;
	}
	
	public static List<Integer> getIndexButtons() {
		return indexButtons;
	}

	public static void setIndexButtons(List<Integer> indexButtons) {
		GlobalVars.indexButtons = indexButtons;
	}
		
	@Override
	public void onCreate() {
		// Enable relative ads and billing
		setApplicationContextSDK();
		// start POA
		launchPOA();
		super.onCreate();
	}
	
	// LAUNCH POA
	public void launchPOA(){

		Utils.startPOA(this,getApplicationContext());
	}
	
	// SET APPLICATION FOR ADS AND BILLING
	public void setApplicationContextSDK(){

		WalletUtils.setContext(getApplicationContext());
	}

}
