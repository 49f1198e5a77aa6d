// Stand-in for Google Mobile Ads' banner AdView (an ad service, not rebuilt): an empty view that logs each call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs here, whereas the library loads and shows a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner loaded");
    }

    public void pause() {
        Log.i("AdView", "banner paused");
    }

    public void resume() {
        Log.i("AdView", "banner resumed");
    }

    public void destroy() {
        Log.i("AdView", "banner destroyed");
    }
}
