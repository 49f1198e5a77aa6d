// Stand-in for StartApp's StartAppAd (an ad service, not rebuilt): showAd() shows nothing and writes one log line.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * Only logs here, whereas the library displays an ad.
     */
    public void showAd() {
        Log.i("StartAppAd", "ad shown");
    }
}
