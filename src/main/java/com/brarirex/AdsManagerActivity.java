/*
 * Base activity that decides when to show interstitial ads from several networks around navigation
 * and back presses. onCreate initializes the AppLovin, AppBrain, AdMob and StartApp SDKs and
 * starts loading ads. startActivityWithAds, maybeShowAds and handleBackPressAds then check a
 * 15-minute window kept in the adsManager preferences, and pick a network from a stored counter
 * that cycles 0..9. The last ad time and the counter live in those shared preferences, so an ad
 * shown from one subclass delays ads in the others.
 */
package com.brarirex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * general class for the activities that contain Ads
 */
public class AdsManagerActivity extends AppCompatActivity

        implements View.OnTouchListener {
    /**
     * Static, so it survives activity recreation. The first onCreate in a process resets the
     * stored ad time to 0, which puts currentTime far past the 15-minute window, so the next
     * eligible call may show an ad.
     */
    private static boolean firstLaunch = true;

    private InterstitialBuilder appBrainAd;

    /**
     * Mirrors the stored counter; nextAdsCounter overwrites it on every call, and maybeShowAds
     * hides it behind a local of the same name.
     */
    static long adsCounter;
    static String startAppId = "YOUR_STARTAPP_APP_ID";

    private final String appKey = "YOUR_APPLOVIN_SDK_KEY";
    // AppLovin application SDK key

    private AppLovinInterstitialAdDialog applovinAdView;

    /**
     * AdMob interstitial; its listener starts a new load after each close, so the isLoaded()
     * checks below tell whether a fresh ad has arrived.
     */
    InterstitialAd interstitialAd;
    /**
     * Created during construction with this activity as its context; shown via isReady()/showAd()
     * and reloaded in AUTOMATIC mode after each show.
     */
    public StartAppAd startAppAd = new StartAppAd(this);
    protected Button primaryButton, secondaryButton;

    /**
     * Set by the AppLovin load listener on success and cleared on failure; every AppLovin show
     * checks it for null first.
     */
    private AppLovinAd applovinInterstitial = null;
    // Interstitial ad that can be shown via AppLovin SDK


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * @return when last time the ads were shown
     */
    protected long getLastAdTime(Context context) {
        // Milliseconds since the epoch; a missing key gives 0, so a fresh install is already
        // outside the 15-minute window.
        SharedPreferences prefs = context.getSharedPreferences("adsManager", Context.MODE_PRIVATE);
        return prefs.getLong("adsTime", 0L);
    }

    protected void setLastAdTime(Context context, long value) {

        SharedPreferences prefs = context.getSharedPreferences("adsManager", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putLong("adsTime", value);
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // a getLastAdTime call straight after sees the new value.
        edit.apply();
    }


    /**
     * Shows at most one interstitial, trying networks in an order chosen by mode; values outside 0..4
     * use the default chain.
     */
    private void showAdByMode(int mode) {
        switch (mode) {
            //MODE 0: trying the ad networks in turn
            case 0: {
                System.out.println("Ads:0");

                // Mode 0 falls through the networks in order and ends with appBrainAd.show as the
                // last resort.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else if (startAppAd.isReady()) {
                    startAppAd.showAd(); // show the ad
                    startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC); // load the next ad
                } else if (applovinInterstitial != null) {
                    applovinAdView.showAndRender(applovinInterstitial);
                } else
                    appBrainAd.show(this);


                break;
            }
            // Mode 1 uses only AppLovin and shows nothing if no AppLovin ad has been received.
            case 1: {
                System.out.println("Ads:1");

                if (applovinInterstitial != null) {
                    applovinAdView.showAndRender(applovinInterstitial);
                }

                break;
            }
            case 2: {
                System.out.println("Ads:2");

                // Short-circuit: StartApp is tried only if appBrainAd.show returns false, and
                // AppLovin only if both return false.
                if (!appBrainAd.show(this) && !StartAppAd.showAd(this) ) {
                    if (applovinInterstitial != null) applovinAdView.showAndRender(applovinInterstitial);
                }

                break;
            }

            // Mode 3 prefers the StartApp instance, then AdMob, then AppLovin.
            case 3: {
                System.out.println("Ads:3");

                if (startAppAd.isReady()) {
                    startAppAd.showAd(); // show the ad
                    startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC); // load the next ad
                } else if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    if (applovinInterstitial != null) applovinAdView.showAndRender(applovinInterstitial);
                }

            }
            // The break sits after the case block, so mode 3 still stops here and does not fall
            // into mode 4.
            break;
            // Mode 4 never uses AppLovin.
            case 4: {
                System.out.println("Ads:4");

                // The interstitial is tried only when appBrainAd.show and StartAppAd.showAd both
                // return false.
                if (!appBrainAd.show(this) && !StartAppAd.showAd(this) ) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                break;
            }

            // Values outside 0..4 prefer AdMob, then AppBrain, then the StartApp instance.
            default: {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }else if (!appBrainAd.show(this)) {
                        // Reached only when the interstitial was not shown and appBrainAd.show
                        // returned false; the else branch calls appBrainAd.show again.
                        if(startAppAd.isReady()) {
                            startAppAd.showAd(); // show the ad
                            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC); // load the next ad
                        } else appBrainAd.show(this);
                    }


                break;
            }
        }

    }

    /**
     * Reads the stored counter. With increment it advances, wraps and stores it: stored 9 becomes
     * 10, then 0, and 0 is returned. Without increment it only returns the stored value. Values
     * written here stay in 0..9, so the int cast loses nothing.
     */
    private int nextAdsCounter(Context context, boolean increment) {

        SharedPreferences prefs = context.getSharedPreferences("adsManager", Context.MODE_PRIVATE);
        adsCounter = prefs.getLong("adsCounter", 0);

        SharedPreferences.Editor edit = prefs.edit();

        if (increment) {

            adsCounter++;

            // the counter cycles through 0..9
            if (adsCounter > 9) adsCounter = 0;
            edit.putLong("adsCounter", adsCounter);
            edit.apply();
        }
        return (int) adsCounter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Setup stops at the first exception and only logs it; each ad-showing method runs inside
        // its own try block.
        try {
            AppLovinSdk.initializeSdk(this);
            // Loading is asynchronous: applovinInterstitial stays null until adReceived runs, so
            // show calls made before then skip AppLovin.
            AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    applovinInterstitial = ad;
                    System.out.println("AppLovinAdd Loaded");
                }

                @Override
                public void failedToReceiveAd(int code) {
                    applovinInterstitial = null;
                    System.out.println("AppLovinAdd Error:" + code);
                }
            });
            applovinAdView = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

            // Only the first instance in the process does this; later activities keep the stored
            // time.
            if (firstLaunch) {
                setLastAdTime(this, 0);
                firstLaunch = false;
            }

            AppBrain.init(this);
            AppBrain.addTestDevice("YOUR_APPBRAIN_KEY");
            appBrainAd = InterstitialBuilder.create().setAdId(AdId.DEFAULT);
            appBrainAd.preload(this);

            // Create the interstitial ad.

            interstitialAd = new InterstitialAd(this);
            // Set Ad Unit Id and set Listener for the interstitial ad
            interstitialAd.setAdUnitId(getString(R.string.interstitial_app_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Starts another load each time the interstitial is closed.
                    loadAdRequests();
                }
            });

            //STARTAPP
            StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", startAppId, false);
            StartAppAd.disableSplash();
            StartAppSDK.setUserConsent(this,
                    "pas",
                    System.currentTimeMillis(),
                    false);

            // Starts the first AdMob load; later loads come from the onAdClosed callback.
            loadAdRequests();
        } catch (Exception e) {
            System.out.println("Errore Ads");
        }
    }

    /*********ADDMOB**********/
    private void loadAdRequests() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        // Begin loading your interstitialAd.

        interstitialAd.loadAd(
                new AdRequest.Builder().build()
        );

        interstitialAd.loadAd(adRequest);


    }


    /**
     * Starts the intent on every path. An ad is added only if a game was played since opening,
     * Wi-Fi is connected and 15 minutes (900000 ms) have passed since the last ad. In that case
     * the time is recorded, the counter is advanced, and the ad call follows startActivity.
     */
    public void startActivityWithAds(Intent intent) {

        try {

            if (StatsStore.getPlayedSinceOpened(this) == 0
                    || !Utils.isWifiConnected(this))
                startActivity(intent);
            else {
                long currentTime = System.currentTimeMillis();

                // no ads within 15 minutes of the previous one
                if (currentTime - getLastAdTime(this) < 900000L) {

                    startActivity(intent);

                } else {
                    setLastAdTime(this, currentTime);

                    // Counters 0, 4, 6, 8 and 9 (through default) use StartApp. Counters 1, 2, 3
                    // and 5 prefer AdMob and fall back to AppBrain. Counter 7 prefers AdMob and
                    // falls back to StartApp.
                    switch (nextAdsCounter(this, true)) {
                        case 0: {
                            startActivity(intent);
                            StartAppAd.showAd(this);
                            break;
                        }
                         case 1: {
                            startActivity(intent);

                          if(interstitialAd.isLoaded()) interstitialAd.show();
                          else
                            AppBrain.getAds().showInterstitial(this);

                            break;
                        }
                        case 2: {

                            // Only this case catches its own exception, so a failure here never
                            // reaches the outer handler.
                            try {
                                startActivity(intent);
                                if(interstitialAd.isLoaded()) interstitialAd.show();
                                else
                                AppBrain.getAds().showInterstitial(this);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 3: {

                            startActivity(intent);
                            if(interstitialAd.isLoaded()) interstitialAd.show();
                            else
                            AppBrain.getAds().showInterstitial(this);

                            break;
                        }

                        case 4: {
                            startActivity(intent);
                            StartAppAd.showAd(this);
                            break;
                        }


                        case 5: {
                            startActivity(intent);
                           if(interstitialAd.isLoaded()) interstitialAd.show();
                            else
                            AppBrain.getAds().showInterstitial(this);

                            break;

                        }
                        case 6: {
                            startActivity(intent);
                            StartAppAd.showAd(this);
                            break;

                        }
                        case 7: {
                            startActivity(intent);
                            if(interstitialAd.isLoaded()) interstitialAd.show();
                            else
                            StartAppAd.showAd(this);
                            break;

                        }
                        case 8: {
                            startActivity(intent);
                            StartAppAd.showAd(this);
                            break;
                        }
                        default: {
                            startActivity(intent);
                            StartAppAd.showAd(this);
                        }

                    }

                }

            }
        } catch (Exception ex) {
            // Any failure still starts the intent, so navigation goes ahead without the ad.
            ex.printStackTrace();
            startActivity(intent);
        }

    }

    /**
     * Shows an ad unless one was shown within the last 15 minutes; forced skips that wait. The
     * counter advances on each call and maps to a mode by its value mod 5: counter 7 runs mode 2,
     * and counter 3 runs mode 3.
     */
    public void maybeShowAds(boolean forced) {

        try {
            long currentTime = System.currentTimeMillis();

            // no ads within 15 minutes of the previous one, unless forced
            if (currentTime - getLastAdTime(this) < 900000L
                            && !forced)
                return;

            setLastAdTime(this, currentTime);

            int adsCounter = nextAdsCounter(this, true);

            setLastAdTime(this, currentTime);

            switch (adsCounter) {


                case 0: {

                    showAdByMode(0);

                    break;
                }

                case 1: {

                    showAdByMode(1);

                    break;
                }

                case 2: {

                    showAdByMode(2);

                    break;
                }

                case 3: {

                    showAdByMode(3);

                    break;
                }

                case 4: {

                    showAdByMode(4);

                    break;
                }

                case 5: {
                    showAdByMode(0);

                    break;
                }
                case 6: {
                    showAdByMode(1);

                    break;
                }

                case 7: {
                    showAdByMode(2);

                    break;
                }

                case 8: {
                    showAdByMode(3);

                    break;
                }

                case 9: {
                    showAdByMode(4);

                    break;
                }


                //out of range
                default: {
                    showAdByMode(0);

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Back-press handler. No ad is shown within 15 minutes of the last one. After that, an ad is
     * shown only when the number of games played since opening is a multiple of 3 above 1: 3, 6
     * and 9 show one, while 1, 2, 4 and 5 do not. The counter is read without advancing, so the
     * network follows the last value set elsewhere.
     */
    public void handleBackPressAds() {

        try {
            long currentTime = System.currentTimeMillis();

            if (currentTime - getLastAdTime(this) < 900000L) //we show no ads
            {
                // super.onBackPressed goes to AppCompatActivity, not to this class's override, so
                // it does not re-enter this method.
                super.onBackPressed();
            } else {
                long playedSinceOpened = StatsStore.getPlayedSinceOpened(this);

                if (playedSinceOpened <= 1
                                || playedSinceOpened % 3L != 0) {
                    // no ad for this back press: back goes straight through
                    super.onBackPressed();
                } else {
                    // The time is recorded before the switch, so counter 4, which shows no ad,
                    // still starts a new 15-minute window.
                    setLastAdTime(this, currentTime);

                    switch (nextAdsCounter(this, false)) {

                        case 0: {
                            StartAppAd.onBackPressed(this);
                            super.onBackPressed();
                            break;

                        }

                        // AdMob first, then AppBrain; the StartApp back-press ad runs only if
                        // neither showed anything.
                        case 1: {
                            if(interstitialAd.isLoaded()) interstitialAd.show();

                            else if(!appBrainAd.show(this))
                            StartAppAd.onBackPressed(this);
                            super.onBackPressed();

                            break;
                        }

                        case 2: {
                            // super.onBackPressed runs once on either path; the interstitial is
                            // tried only when appBrainAd.show showed nothing.
                            if (appBrainAd.show(this)) {
                                super.onBackPressed();
                            } else {
                                if (interstitialAd.isLoaded())
                                    interstitialAd.show();
                                super.onBackPressed();

                            }

                            break;
                        }
                        case 3: {
                            StartAppAd.onBackPressed(this);
                            super.onBackPressed();
                            break;
                        }

                        case 4: {
                            super.onBackPressed();
                            break;
                        }

                        // Counters 5 to 9 land here.
                        default: {
                            StartAppAd.onBackPressed(this);
                            super.onBackPressed();
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // On any failure the StartApp back-press ad is tried and the back press still goes
            // ahead.
            StartAppAd.onBackPressed(this);
            super.onBackPressed();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

    /**
     * Sends back presses through handleBackPressAds, which ends in the framework back behavior on
     * each path.
     */
    @Override
    public void onBackPressed() {
        handleBackPressAds();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Returning false leaves touch events unconsumed, so they reach the view's own handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
