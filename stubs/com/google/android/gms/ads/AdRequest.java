package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request: no ad service runs here. It only carries the
 * child-directed flag that the app sets.
 */
public class AdRequest {
    private final boolean childDirected;

    private AdRequest(boolean childDirected) {
        this.childDirected = childDirected;
    }

    public static class Builder {
        private boolean childDirected;

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(childDirected);
        }
    }
}
