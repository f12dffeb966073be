package com.appcoins.sdk.billing.helpers;

import android.content.Context;

/**
 * Stand-in for the AppCoins billing helper: no AppCoins wallet is here, so the context it is
 * given has nothing to set up.
 */
public class WalletUtils {

    public static void setContext(Context context) {
    }
}
