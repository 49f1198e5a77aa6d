/*
 * Shows the screen reached after the verification timer. It keeps its start button unseen for two
 * seconds, then makes it visible so the user can move on to the progress screen. On creation it
 * requests an interstitial that shows itself once loaded, and it shows a StartApp ad straight
 * away. The pause, resume and destroy overrides pass those calls to bottomAdView only when
 * loadBannerAdd has assigned it.
 */
package com.lorderia.lorderia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class RootResultActivity  extends Activity  implements View.OnClickListener{

    private AdView bottomAdView;
    InterstitialAd mInterstitialAd;
    Button startTestButton;
    /**
     * Built with this activity when the field is initialised, so every showStartApp call goes
     * through this one instance.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_result);
        startTestButton = findViewById(R.id.btn_start_test);
        startTestButton.setOnClickListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The Handler is created on the main thread here, so the posted task runs there and may
        // touch the button. It makes the button visible 2000 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
                @Override
            public void run() {
                startTestButton.setVisibility(View.VISIBLE);
                }
    }, 2000);

       showAdd();
        showStartApp();
    }


    @Override
    public void onClick(View view) {

        // Finishing after starting the progress screen removes this screen from the back stack, so
        // Back from there does not come back here.
        startActivity(new Intent(this,StartRootActivity.class));
        finish();

    }

    /******* Start  Google Add Methods****/

    void showAdd(){
        loadInterAdd();
    }


    void loadInterAdd() {

        // Each call replaces the field with a new InterstitialAd, so showInterstitial only ever
        // sees the latest request.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().build();         // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);


        // The listener shows the ad as soon as it finishes loading, so the interstitial appears
        // whenever the response arrives rather than at a chosen step.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }


    private void showInterstitial() {  // Show Interstitial/full screen/pop up Ads
        // If the ad has not loaded, nothing is shown and no retry is made.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    void loadBannerAdd() {
        bottomAdView = findViewById(R.id.bottomAdView);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomAdRequest);

    }


    @Override
    public void onPause() {
        // bottomAdView stays null until loadBannerAdd assigns it, and these checks keep pause,
        // resume and destroy from failing before then.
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
    @Override
    public void onDestroy() {
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        super.onDestroy();
    }    /******* End  Google Add Methods***/


    /******* Start Start App Methods****/

    private void showStartApp(){
        // The SDK is initialised with the app id from resources just before each showAd call.
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        startAppAd.showAd();
    }

    /******* End Start App Methods***/
}
