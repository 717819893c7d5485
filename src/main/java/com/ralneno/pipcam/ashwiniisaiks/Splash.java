/*
 * Shows the splash layout, starts the mobile ads SDK and loads one interstitial ad while a
 * three-second timer runs. When the timer fires, the ad is shown if it has loaded. If it has not,
 * or once the shown ad is closed, two flags are recorded through AdClass, Exit_Pip is opened and
 * the splash finishes. When the device is online, AdClass.ExitAppWall is also called at start. The
 * timer is cancelled in onStop and posted again in onRestart.
 */
package com.ralneno.pipcam.ashwiniisaiks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Splash extends AppCompatActivity {
    /**
     * The interstitial that the timer shows; its listener leads on to Exit_Pip.
     */
    InterstitialAd mInterstitialAd1;
    // The delayed move on, kept so that leaving the splash can cancel it.
    Handler handler = new Handler();
    /**
     * Set when first posted in onCreate, so onRestart and onStop act on the same Runnable.
     */
    Runnable moveOn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        MobileAds.initialize(Splash.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mInterstitialAd1 = new InterstitialAd(Splash.this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.full1));

        mInterstitialAd1.loadAd(new AdRequest.Builder().build());

        // Closing the ad takes the same path as the not-loaded branch below.
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                new AdClass().firstshare(Splash.this, "start", true);
                new AdClass().firstshare(Splash.this, "startOnce1", true);
                // CLEAR_TOP with SINGLE_TOP reuses an Exit_Pip already on the back stack instead
                // of stacking another.
                startActivity(new Intent(getApplicationContext(), Exit_Pip.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                Splash.this.finish();
            }
        });


        // ExitAppWall is called only when AppStatus reports a connection.
        if (AppStatus.getInstance(Splash.this).isOnline()) {
            AdClass.ExitAppWall(Splash.this);
        }


        // After the splash delay, show the interstitial if ready, otherwise go straight on
        handler.postDelayed(moveOn = new Runnable() {
            @Override
            public void run() {
                // Still loading and failed both read as not loaded, so the user moves on without
                // waiting further.
                if (mInterstitialAd1.isLoaded()) {
                    if (mInterstitialAd1 != null)
                        mInterstitialAd1.show();
                } else {
                    new AdClass().firstshare(Splash.this, "start", true);
                    new AdClass().firstshare(Splash.this, "startOnce1", true);
                    startActivity(new Intent(getApplicationContext(), Exit_Pip.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    Splash.this.finish();
                }
            }
        }, 3000);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A splash left before its delay ended waits again on return.
        handler.postDelayed(moveOn, 3000);
    }

    @Override
    protected void onStop() {
        // Nothing opens or shows once the user has left the splash.
        handler.removeCallbacks(moveOn);
        super.onStop();
    }

}
