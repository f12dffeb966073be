/*
 * Four billing events: initialized, history restored, a product purchased with its id and
 * TransactionDetails, and an error with its code and cause. A007GameOver overrides each with an
 * empty body.
 */
package com.dalsara.dalsara_lib.base;

import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * The billing processor's events, passed on by the base activities' createBilling.
 */
public interface BaseListenerBilling {
	public void onBillingBillingInitialized();
	public void onPurchaseBillingHistoryRestored();
	public void onBaseListenerBillingProductPurchased(String productId, TransactionDetails details);
	public void onBillingBillingError(int errorCode, Throwable error);
}
