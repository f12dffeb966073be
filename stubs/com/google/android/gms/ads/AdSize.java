package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner sizes: no ad service runs here.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
