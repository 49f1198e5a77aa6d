// Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt): only the member the app calls.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded is defined here, whereas the library class has more callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
