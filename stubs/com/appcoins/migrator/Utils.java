package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the AppCoins proof-of-attention start: no AppCoins wallet or service is here, so
 * there is nothing to start.
 */
public class Utils {

    public static void startPOA(Application application, Context context) {
    }
}
