/*
 * Sets up process-wide services when the app starts. It stores itself as a static instance,
 * restores two ad flags from preferences, and initializes the AdMob and StartApp SDKs. It also
 * builds a shared Volley request queue and an image loader. It then asks the Firebase database,
 * under the node named in AppConfig, for two remote ad switches and writes each answer to both the
 * preferences and the static flags, so the next launch starts from the last fetched value. A
 * background task reads the advertising ID and saves it under pref_gaid.
 */
package com.zalbenix;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.zalbenix.service.ConnectivityReceiver;
import com.zalbenix.support.AppUtils;
import com.earnfree.mine.litecoin.bot.R;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;


public class BTCMinorApplication extends MultiDexApplication
{
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Set in onCreate, so getInstance returns null until the Application object has been created.
     */
    private static BTCMinorApplication instance;
    /**
     * Read from preferences at startup and overwritten when the remote value arrives; static so
     * other classes can check them without the instance.
     */
    public static boolean showVungleAds = false;
    public static boolean showStartAppAds = false;


    public static BTCMinorApplication getInstance() {
        return instance;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before loadAdSettings runs, so the Firebase and AsyncTask callbacks, which call
        // getInstance, find a non-null instance.
        instance = this;

        // Firebase needs its context set before loadAdSettings creates any Firebase reference.
        Firebase.setAndroidContext(this);
        // Restores the last remotely fetched choice so ads can be decided before the network reply
        // comes back.
        showVungleAds = AppUtils.getPrefs(this).getBoolean("pref_show_vungle_ads");
        showStartAppAds = AppUtils.getPrefs(this).getBoolean("pref_show_startapp_ads");
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        StartAppSDK.init(this,getString(R.string.startapp_app_id), false);

        // Goes through the lazy getter, which creates the queue here on first use.
        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {

            // Holds at most 20 bitmaps: LruCache with the default sizeOf counts entries, not
            // bytes, and evicts the least recently used one.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }

        });

        // Runs after the queue and loader are ready; its replies arrive asynchronously later.
        loadAdSettings();

    }

    private void loadAdSettings() {
        Firebase fb = new Firebase("https://app-data.example/"+AppConfig.firebaseNode+"/other_data/");
        // A single-value listener reads the key once and does not keep watching for later changes.
        fb.child("show_vungle_ad").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing key leaves both the preference and the flag unchanged; any present
                // value other than Yes, in any letter case, turns the ads off, e.g. "yes" gives
                // true while "No" or "1" gives false.
                if (snapshot != null && snapshot.exists()) {
                    String showAd = snapshot.getValue().toString();
                    if (!TextUtils.isEmpty(showAd) && showAd.equalsIgnoreCase("Yes")) {
                        AppUtils.getPrefs(BTCMinorApplication.getInstance()).putBoolean("pref_show_vungle_ads", true);
                        showVungleAds = true;
                    }else {
                        AppUtils.getPrefs(BTCMinorApplication.getInstance()).putBoolean("pref_show_vungle_ads", false);
                        showVungleAds = false;
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError error) {
                // Errors are only logged, so the flag keeps the value restored from preferences.
                Log.d("Tarvo", "fb error = " + error);
            }
        });

        // Same lookup as above for the StartApp switch, under the same other_data path.
        Firebase fbStartApp = new Firebase("https://app-data.example/"+AppConfig.firebaseNode+"/other_data/");
        fbStartApp.child("show_startapp_ads").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot != null && snapshot.exists()) {
                    String showAd = snapshot.getValue().toString();
                    if (!TextUtils.isEmpty(showAd) && (showAd.equalsIgnoreCase("Yes"))) {
                        AppUtils.getPrefs(BTCMinorApplication.getInstance()).putBoolean("pref_show_startapp_ads", true);
                        showStartAppAds = true;
                    }else {
                        AppUtils.getPrefs(BTCMinorApplication.getInstance()).putBoolean("pref_show_startapp_ads", false);
                        showStartAppAds = false;
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError error) {
                Log.d("Tarvo", "fb error = " + error);
            }
        });

        // The advertising ID lookup blocks, so it runs in doInBackground; onPostExecute then runs
        // on the main thread.
        new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                AdvertisingIdClient.Info adInfo = null;
                // Any of the three caught failures leaves adInfo null.
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // get the advertising id
                String advId = null;
                // When adInfo is null, getId throws NullPointerException, which is caught so advId
                // stays null.
                try {
                    advId = adInfo.getId();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return advId;
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // A null or empty ID leaves any previously saved pref_gaid in place.
                if(!TextUtils.isEmpty(advertisingId)) {
                    AppUtils.getPrefs(BTCMinorApplication.getInstance()).putString("pref_gaid", advertisingId);
                }
            }
        }.execute();

    }

    /**
     * Creates the queue on the first call; later calls return the same queue, so all requests
     * share it.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        return requestQueue;
    }

    /**
     * The tag lets a caller later cancel these requests together through the queue's cancelAll.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    /**
     * Stores the listener in a static field of ConnectivityReceiver, so it holds one listener at a
     * time and each new call replaces the previous one.
     */
    public void setServiceCallback(ConnectivityReceiver.ConnectivityListener listener){
        ConnectivityReceiver.listener = listener;
    }
}
