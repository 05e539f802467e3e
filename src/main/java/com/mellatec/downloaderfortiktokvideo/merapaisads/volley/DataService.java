/*
 * Runs as a started, unbound service whose whole job sits in onStartCommand: it posts the package
 * name to the settings address and copies the answer into the static VitoriaAds fields that the ad
 * classes read. Volley delivers both callbacks, and each ends with stopSelf, so the service lasts
 * one round trip. START_NOT_STICKY keeps the system from restarting it if it is killed meanwhile.
 */
package com.mellatec.downloaderfortiktokvideo.merapaisads.volley;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.encrpted;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started by SplashActivity when the settings request fails: sends it once more in the background,
 * fills VitoriaAds from the answer as SplashActivity does, and stops itself either way.
 */
public class DataService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The request address comes from encrpted.decrypted and is worked out again on each start.
        String getDataURL = new encrpted().decrypted("76f-773-97d-676-576-53f-22d-52a-374-87f-275-22c-477-87c-160-270-86a-37a-276-366-46d-56b-563-56a-276-86d-360-46c-729-86b-669-36e-629-87b-672-564-577-564-86c-66b-56c-56b-86a-77e-571-267-629-760-164-470-440-263-672-263-84e-577-56a-76a-85b-762-371-97f-86d-87a-628-878-66e-878");
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, getDataURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects an object whose "data" key holds an array of settings
                            // objects; a missing key or malformed body throws JSONException, which
                            // is only printed, so fields not yet reached keep their earlier
                            // values.
                            JSONArray array = new JSONObject(response).getJSONArray("data");
                            // Each element overwrites the same fields, so with several entries the
                            // last one wins; an empty array changes nothing.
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
                                // Only ever sets the flag to true; any other adslink leaves
                                // fbngindicator as it was, so a true from an earlier answer
                                // survives.
                                if (VitoriaAds.adslink.equals("3")) {
                                    VitoriaAds.fbngindicator = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the catch as well, so the service stops even when the answer
                        // cannot be parsed.
                        stopSelf();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("DataService", "onErrorResponse: " + volleyError.toString());
                        stopSelf();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("pgname", getPackageName());
                return params;
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
