package com.solretec.golid;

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

public class VerifyRootActivity extends Activity {

    CircleProgressView cp;
    LinearLayout layInfo;
    LinearLayout layCircOne;
    LinearLayout layCircTwo;
    InterstitialAd mInterstitialAd;

    TextView phoneTv;
    TextView versionTv;

    private AdView bottomAdView;
    private StartAppAd startAppAd = new StartAppAd(this);
    private int progressStatus = 0;
    private Handler handler = new Handler();
    private Thread progressThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_root);
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cp = findViewById(R.id.circleView);
        phoneTv = findViewById(R.id.phone_tv);
        versionTv = findViewById(R.id.version_tv);
        layInfo = findViewById(R.id.lay_info);
        layCircOne = findViewById(R.id.cic_lay_one);
        layCircTwo = findViewById(R.id.lay_cic_two);

        phoneTv.setText(DeviceName.getDeviceName());
        versionTv.setText("Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT);

        startVerification();
        showAdd();
        showStartApp();
    }

    private void startVerification() {
        progressStatus = 0;
        // start a long running task in a different thread
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus < 100) {
                    progressStatus += 5;
                    final int value = progressStatus;

                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        return;
                    }

                    // Update the progress circle
                    handler.post(new Runnable() {
                        public void run() {
                            cp.setValue(value);
                            if (value == 50) {
                                layInfo.setVisibility(View.VISIBLE);
                                layCircOne.setVisibility(View.GONE);
                                layCircTwo.setVisibility(View.GONE);
                                showAdd();
                                showStartApp();
                            }
                        }
                    });
                }

                startActivity(new Intent(VerifyRootActivity.this, RootResultActivity.class));
                finish();
            }
        });
        progressThread.start();


    }

    /**
     * Showing the AdMob interstitial and banner ads
     */
    void showAdd() {
        loadInterAdd();
        loadBannerAdd();
    }

    /**
     * Inter Ads
     */
    void loadInterAdd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Banner Ads And other methods
     */

    void loadBannerAdd() {
        bottomAdView = findViewById(R.id.bottomAdView);
        AdRequest bottomAdRequest = new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomAdRequest);
    }

    @Override
    public void onPause() {
        if (bottomAdView != null) {
            bottomAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bottomAdView != null) {
            bottomAdView.resume();
        }
    }


    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        progressThread.interrupt();
        super.onDestroy();
    }

    private void showStartApp() {
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        startAppAd.showAd();
    }
}
