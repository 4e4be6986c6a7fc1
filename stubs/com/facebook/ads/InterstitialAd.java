// Stand-in for the ad SDK's InterstitialAd: there is no ad service here, so no ad ever loads and
// none is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * The listener is discarded, whereas the SDK keeps it for callbacks.
     */
    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
    }

    public boolean show() {
        return false;
    }
}
