package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request: no ad service runs here, so the request carries
 * nothing.
 */
public class AdRequest {

    public static class Builder {

        /**
         * The flag is dropped here, while the real builder records it in the request.
         */
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
