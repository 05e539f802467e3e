/*
 * Shows a shaking bell splash and then moves on to SplashScreen. onResume starts an 8-second timer
 * and, when online, posts the package name to a server. The JSON reply fills the static VitoriaAds
 * ad settings that SplashScreen reads later. With live "1" the ad SDKs are set up and a Facebook
 * interstitial is tried, falling back to a Google one. The timer, the no-ads branch and each ad
 * close or failure all call startMainActivity, and the adshow and interstitialCanceled flags
 * decide which of those calls actually leaves the screen.
 */
package com.mellatec.downloaderfortiktokvideo.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mellatec.downloaderfortiktokvideo.R;
import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.encrpted;
import com.mellatec.downloaderfortiktokvideo.merapaisads.volley.DataService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Each queue is created fresh by the method that uses it, and only requestForData is stopped
     * in onPause.
     */
    RequestQueue requestForData, requestForPlaystoreLink, requestForSMS;
    SharedPreferences prefs = null;
    String playUrl, getDataURL, sendSMS;

    private Timer waitTimer;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public InterstitialAd fbInterstitial;
    /**
     * Set by startMainActivity or by an ad click; after that, a Google interstitial that loads
     * late is not shown, and the Facebook onAdLoaded skips its show.
     */
    private boolean interstitialCanceled;
    /**
     * Set true when an interstitial loads and false when it is dismissed or closed;
     * startMainActivity opens the next screen only while it is false, so the timer cannot cut an
     * ad short.
     */
    boolean adshow = false;
    StringRequest strForPlaystoreLink, strForData, strForSMS;
    private ImageView mBellImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        Animation shake;
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        mBellImageView = findViewById(R.id.image_view_bell);
        mBellImageView.startAnimation(shake);

        // Preferences file named after the package; only the "firstrun" flag is read or written
        // here.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // OneSignal setup: notifications arriving while the app is in front are shown as system
        // notifications, and the subscription is dropped when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, no settings are fetched, so only the 8-second timer moves the screen on; adshow
        // is cleared so that its call is not blocked.
        if (isOnline()) {

            initTimer();

            // Both branches fetch the settings; the first run only also records "firstrun" as
            // false, and commit writes it synchronously.
            if (prefs.getBoolean("firstrun", true)) {

                GetDataFromServer();
                prefs.edit().putBoolean("firstrun", false).commit();

            } else {
                GetDataFromServer();
            }
        } else {
            initTimer();
            StartAppSDK.init(SplashActivity.this, "YOUR_STARTAPP_APP_ID", true);
            StartAppAd.disableSplash();
            adshow = false;
        }
    }

    /**
     * onResume starts a new timer and a new fetch, so the old ones end here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        waitTimer.cancel();
        if (requestForData != null) {
            requestForData.stop();
        }
    }

    /**
     * Returns true only when an active network exists and reports connected; with no active
     * network it returns false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Timer runs its task on its own background thread, so the hop to runOnUiThread is needed
     * before views are touched or activities started. Each call replaces the field with a new
     * Timer, which onPause cancels.
     */
    private void initTimer() {

        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        startMainActivity();

                    }
                });
            }
        }, 8000);

    }

    /**
     * Can run more than once (timer, ad callbacks, no-ad path). Cancelling the timer and setting
     * interstitialCanceled first stops the timer and any late ad from competing with this call, and
     * once this screen is finishing, a later call opens nothing.
     */
    private void startMainActivity() {
        waitTimer.cancel();
        interstitialCanceled = true;

        if (!adshow && !isFinishing()) {
            mBellImageView.clearAnimation();

            Intent i = new Intent(SplashActivity.this, SplashScreen.class);
            startActivity(i);
            finish();

        }

    }

    /**
     * Requests this app's Play Store page; on success it fetches the ad settings, and on an error
     * whose text contains "ClientError" it calls SendSMS.
     */
    private void CheckPlayStore(){
        playUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        requestForPlaystoreLink = Volley.newRequestQueue(SplashActivity.this);
        strForPlaystoreLink = new StringRequest(Request.Method.GET,
                playUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("MainActivity", "onResponse: " + s.toString());
                        GetDataFromServer();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("MainActivity", "onErrorResponse: " + volleyError.toString());
                        // Volley raises ClientError for 4xx replies, for example 404 when the
                        // store has no page for this package; other errors, such as no connection,
                        // are only logged.
                        if (volleyError.toString().contains("ClientError")) {
                            SendSMS();
                        }

                    }
                });
        requestForPlaystoreLink.add(strForPlaystoreLink);
    }

    /**
     * Posts the package name as form field "pgname" to the address from encrpted.decrypted; the
     * reply and any error are only logged.
     */
    private void SendSMS() {
        Log.e("MainActivity", "SendSMS: ");
        requestForSMS = Volley.newRequestQueue(SplashActivity.this);
        sendSMS = new encrpted().decrypted("36b-87c-276-575-774-43e-22d-22d-87f-572-473-729-271-773-564-87a-163-77e-470-560-56c-668-563-867-377-461-96a-860-826-467-36c-865-22d-370-470-362-775-362-367-865-26b-866-664-77e-571-86d-52a-87b-366-46a-96d-754-64b-350-628-777-56d-979");

        strForSMS = new StringRequest(Request.Method.POST,
                sendSMS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("MainActivity", "onResponse:  SendSMS" + s);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("MainActivity", "onErrorResponse:  SendSMS" + volleyError.toString());

                    }
                }) {
            // For a POST, Volley sends this map as the form-encoded request body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("pgname", getPackageName());
                return params;
            }
        };
        requestForSMS.add(strForSMS);
    }

    /**
     * Posts "pgname" and, on a reply, fills VitoriaAds and chooses between the ad path and leaving
     * at once.
     */
    private void GetDataFromServer() {
        getDataURL = new encrpted().decrypted("76f-773-97d-676-576-53f-22d-52a-374-87f-275-22c-477-87c-160-270-86a-37a-276-366-46d-56b-563-56a-276-86d-360-46c-729-86b-669-36e-629-87b-672-564-577-564-86c-66b-56c-56b-86a-77e-571-267-629-760-164-470-440-263-672-263-84e-577-56a-76a-85b-762-371-97f-86d-87a-628-878-66e-878");
        requestForData = Volley.newRequestQueue(SplashActivity.this);
        strForData = new StringRequest(Request.Method.POST, getDataURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Expected reply: an object whose "data" array holds objects with the ten
                        // string keys read below. getString throws JSONException for a missing
                        // key, and the catch only prints it, so no SDK is set up and the timer
                        // moves the screen on after 8 seconds.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("MainActivity", "onResponse: " + jsonObject.toString());

                            JSONArray array = jsonObject.getJSONArray("data");

                            // Every element writes the same static fields, so with three entries
                            // the values of the third one are kept.
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject object = array.getJSONObject(i);
                                VitoriaAds.appid = object.getString("appid");
                                VitoriaAds.gbanner = object.getString("gbanner");
                                VitoriaAds.ginter = object.getString("ginter");
                                VitoriaAds.gnative = object.getString("gnative");
                                VitoriaAds.fbbanner = object.getString("fbbanner");
                                VitoriaAds.fbinter = object.getString("fbinter");
                                VitoriaAds.fbnative = object.getString("fbnative");
                                VitoriaAds.startapp = object.getString("startapp");
                                VitoriaAds.live = object.getString("live");
                                VitoriaAds.adslink = object.getString("adslink");

                                // adslink "3" sets fbngindicator, which SplashScreen uses to
                                // alternate Facebook and Google ads, starting with Facebook.
                                if (VitoriaAds.adslink.equals("3")) {
                                    VitoriaAds.fbngindicator = true;
                                }
                            }

                            // live "1": Google Mobile Ads is started with appid, then Audience
                            // Network, then StartApp with the server's id, and then a Facebook
                            // interstitial is tried; any other value skips ads and leaves at once.
                            if (VitoriaAds.live.equals("1")) {
                                MobileAds.initialize(SplashActivity.this, VitoriaAds.appid);
                                AudienceNetworkAds.initialize(SplashActivity.this);
                                // Registers these device ids with Audience Network so that those
                                // devices get test ads.
                                AdSettings.addTestDevice("17ebb90b-b060-4a5a-b9f8-54d632c6545c");
                                AdSettings.addTestDevice("e92b87f7-7d72-438d-8f68-f6f690b50837");
                                StartAppSDK.init(SplashActivity.this, VitoriaAds.startapp, true);
                                StartAppAd.disableSplash();
                                facebookload();

                            } else {

                                StartAppSDK.init(SplashActivity.this, "YOUR_STARTAPP_APP_ID", true);
                                StartAppAd.disableSplash();
                                adshow = false;
                                startMainActivity();
                            }

                            Log.e("MainActivity", "appid: " + VitoriaAds.fbinter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        Log.e("MainActivity", "onErrorResponse: " + volleyError.toString());
                        // On a network or server error, DataService is started and this screen
                        // waits for the 8-second timer.
                        startService(new Intent(SplashActivity.this, DataService.class));

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("pgname", getPackageName());
                return params;
            }
        };
        requestForData.add(strForData);
    }

    /**
     * Loads a Google interstitial with unit ginter. On load it is shown only if nothing has yet
     * cancelled the splash; a failure shows a StartApp ad and leaves; closing it clears adshow and
     * leaves.
     */
    void googleAds() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(VitoriaAds.ginter);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!interstitialCanceled) {
                    interstitialCanceled = true;
                    adshow = true;
                    mInterstitialAd.show();
                }

            }

            @Override
            public void onAdFailedToLoad(int i) {
                StartAppAd.showAd(getApplicationContext());
                // adshow is not touched here, so this call leaves only if no other ad has set it.
                startMainActivity();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                adshow = false;
                startMainActivity();
            }

            // A click stops the timer and marks the interstitial as handled; the screen then moves
            // on when the ad is closed.
            @Override
            public void onAdClicked() {
                waitTimer.cancel();
                interstitialCanceled = true;
            }
        });

    }

    /**
     * Builds a Facebook interstitial with unit fbinter and starts loading it;
     * showInterstitialDelayed checks 100 ms later whether it is already loaded.
     */
    public void facebookload() {

        fbInterstitial = new InterstitialAd(getApplicationContext(), VitoriaAds.fbinter);

        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adshow = false;
                startMainActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("sadfasdfasf", "onError: --------------" + adError.getErrorMessage());

                // With live "1", a failed Facebook load falls back to the Google interstitial;
                // otherwise a StartApp ad is shown and the screen leaves.
                if (VitoriaAds.live.equals("1")) {
                    googleAds();

                } else {
                    adshow = false;
                    startMainActivity();
                    StartAppAd.showAd(SplashActivity.this);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Cancelling the timer here means that only the ad's dismissal can move the screen
                // on.
                waitTimer.cancel();
                adshow = true;
                if (!interstitialCanceled) {
                    fbInterstitial.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                waitTimer.cancel();
                interstitialCanceled = true;
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        fbInterstitial.loadAd();
        showInterstitialDelayed();
    }

    /**
     * The Handler is created on the UI thread, so the check runs there 100 ms later and shows the
     * ad only if it has loaded and is still valid.
     */
    public final void showInterstitialDelayed() {
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
                    fbInterstitial.show();
                }
            }
        };

        handler.postDelayed(r, 100);
    }
}
