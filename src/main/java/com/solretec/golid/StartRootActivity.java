package com.solretec.golid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartRootActivity extends Activity {

    ProgressBar pb;
    TextView rootPercentTxt;
    TextView rootStatusTxt;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    private Thread progressThread;
    InterstitialAd mInterstitialAd;
    private AdView bottomAdView;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_root);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pb = findViewById(R.id.pb);
        rootStatusTxt = findViewById(R.id.txt_root_status);
        rootPercentTxt = findViewById(R.id.txt_root_percent);
        startRoot();
        pb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        showAdd();
        showStartApp();
    }

    private void startRoot() {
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

                    // Update the progress bar
                    handler.post(new Runnable() {
                        public void run() {
                            rootPercentTxt.setText(value + "%");
                            pb.setProgress(value);
                            if (value == 20) {
                                rootStatusTxt.setText("Preparing the device for Root");
                                showAdd();
                                showStartApp();
                            }

                            if (value == 40) {
                                rootStatusTxt.setText("Downloading a compatiable Root");
                                showAdd();
                                showStartApp();
                            }

                            if (value == 60) {
                                rootStatusTxt.setText("Safe rooting your device, Please be patience");
                                showAdd();
                                showStartApp();
                            }
                        }
                    });
                }
                startActivity(new Intent(StartRootActivity.this, ThankyouActivity.class));
                finish();
            }
        });
        progressThread.start();
    }

    /**
     * showing the AdMob interstitial ad
     */
    void showAdd() {
        loadInterAdd();
    }

    /**
     * Inter Ads Loader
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
