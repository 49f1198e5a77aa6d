/*
 * Shows the device name and Android version along with a circular progress that a background
 * thread advances by 5 every 3 seconds until it reaches 100, then opens the result screen. At 50
 * the posted update hides the two circle layouts, shows the info layout and requests ads again.
 * Unlike the other screens, showAdd here also loads the bottom banner, so bottomAdView gets
 * assigned and the pause, resume and destroy overrides pass calls to it. onDestroy interrupts the
 * worker so that leaving early ends its sleep.
 */
package com.lorderia.lorderia;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jaredrummler.android.device.DeviceName;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class VerifyRootActivity extends Activity   {


    CircleProgressView cp;
    private int progressStatus = 0;
    /**
     * Created on the main thread, so the worker's posted updates run where views can be changed.
     */
    private Handler handler = new Handler();
    private Thread progressThread;
    TextView phoneTv, versionTv;
    private AdView bottomAdView;
    InterstitialAd mInterstitialAd;
    LinearLayout layInfo, layCircOne, layCircTwo;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_root);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cp = findViewById(R.id.circleView);
        phoneTv = findViewById(R.id.phone_tv);
        versionTv = findViewById(R.id.version_tv);
        layInfo = findViewById(R.id.lay_info);
        layCircOne = findViewById(R.id.cic_lay_one);
        layCircTwo = findViewById(R.id.lay_cic_two);

        // The version line reads like "Android 10 API 29", built from the release string and the
        // SDK level.
        phoneTv.setText(DeviceName.getDeviceName());
        versionTv.setText("Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT);

        // The worker starts before the ads are requested, and its first update arrives after 3000
        // ms.
        startVerification();

        showAdd();
        showStartApp();
    }

    private void startVerification() {
        progressStatus = 0;
        progressThread = new Thread(new Runnable() {
            public void run() {
                // Twenty steps of 5 with 3000 ms sleeps take about 60 seconds before the result
                // screen opens.
                while (progressStatus < 100) {
                    progressStatus = progressStatus + 5;
                    // Copied into a final local because the posted Runnable runs later, when
                    // progressStatus may already have advanced.
                    final int value = progressStatus;
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        // An interrupt from onDestroy returns here without posting again or
                        // opening the result screen.
                        return;
                    }
                    // Update the circle progress on the UI thread
                    handler.post(new Runnable() {
                        public void run() {


                            cp.setValue(value);

                            // Only the exact value 50, the tenth step at about 30 seconds in,
                            // swaps the layouts; later values only set the circle.
                            if (value == 50) {
                                layInfo.setVisibility(View.VISIBLE);
                                layCircOne.setVisibility(View.GONE);
                                layCircTwo.setVisibility(View.GONE);
                                // Calling showAdd again builds a new interstitial and reloads the
                                // same banner view with a new request.
                                showAdd();
                                showStartApp();

                            }

                        }
                    });
                }
                // This runs on the worker thread after the loop ends; finishing keeps this screen
                // off the back stack.
                startActivity(new Intent(VerifyRootActivity.this, RootResultActivity.class));
                finish();
            }
        });
        progressThread.start();
    }


    /******* Start  Google Add Methods****/
    void showAdd(){
        loadInterAdd();
        // Loading the banner here means every showAdd call sends a new banner request alongside
        // the interstitial.
        loadBannerAdd();
    }


    void loadInterAdd() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().build();         // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }


    private void showInterstitial() {  // Show Interstitial/full screen/pop up Ads
        // Nothing is shown when the load has not completed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    void loadBannerAdd() {
        bottomAdView = findViewById(R.id.bottomAdView);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomAdRequest);
    }


    // When using the ad view, these lifecycle functions are important
    /** Called when leaving the activity */
    @Override
    public void onPause() {

        // The banner is paused before super.onPause and resumed after super.onResume, so it stops
        // its work while the screen is not in the foreground.
        if (bottomAdView != null) {
            bottomAdView.pause();
        }
        super.onPause();
    }
    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (bottomAdView != null) {
            bottomAdView.resume();
        }
    }
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        // Ends the worker's sleep so it stops posting updates to this screen.
        progressThread.interrupt();
        super.onDestroy();
    }    /******* End  Google Add Methods***/


    /******* Start Start App Methods****/

    private void showStartApp(){
        // Initialises the SDK with the app id from resources before each show, both at creation
        // and at the 50 step.
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        startAppAd.showAd();
    }

    /******* End Start App Methods***/

}
