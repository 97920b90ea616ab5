/*
 * Runs the home screen of an app that keeps a satoshi balance in preferences under
 * pref_satoshi_count and adds to it from simulated mining ticks, rewarded video ads and offer
 * clicks that are a day old. onCreate uses an application flag to set up either StartApp or AdMob
 * ads, then initialises Vungle, restores the wallet address and balance, wires the buttons, and
 * starts one coin-rate request and two Firebase reads. Every credit path reads the stored balance,
 * adds an amount that depends on which AppConfig ad flag is tested true first, and writes the sum
 * back through updateSatoshiBalance. The mine button starts and stops MyService and keeps its
 * on/off state only in its own label text. The connected flag and the connectivity receiver are
 * tied to onStart and onStop.
 */
package com.zalbenix.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalbenix.AppConfig;
import com.zalbenix.BTCMinorApplication;
import com.zalbenix.model.ClickRecord;
import com.zalbenix.model.CurrencyRate;
import com.zalbenix.service.ConnectivityReceiver;
import com.zalbenix.service.MyService;
import com.zalbenix.support.AppUtils;
import com.zalbenix.support.CurrencyRateAdapter;
import com.zalbenix.support.DialogCallbacks.ConfirmCallback;
import com.zalbenix.support.DialogCallbacks.RewardCallback;
import com.zalbenix.support.Offers.ClickState;
import com.earnfree.mine.litecoin.bot.R;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen with carousel and other widget.
 */
public class MainActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener, VungleAdEventListener {

	/**
	 * Static handle to the most recently created MainActivity, assigned in onCreate once the views
	 * are bound; nothing in this class resets it.
	 */
	public static MainActivity instance;

	/**
	 * Counts simulateMiningTick calls from 0 up to 401; the call after that resets it to 0 and
	 * re-enables the reward button, so this happens on every 402nd call.
	 */
	int miningTick = 0;

	/**
	 * True only between onStart and onStop; the delayed Firebase dialogs check it so they are not
	 * shown while the activity is stopped.
	 */
	boolean connected = false;

	// Receiver to check network connectivity
	ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

	// Vungle placement ids
	String[] placementIds;

	// Vungle ads
	final VunglePub vunglePub = VunglePub.getInstance();

	// Reward pending
	boolean rewardPending = false;

	// On click scan barcode to get wallet address
	Button btnScan;
	// On click to confirm withdraw and mine
	Button btnWithdraw, btnMine;
	// On click Get 500 reward
	Button btnGet500Reward;

	// Save wallet address to preferences
	EditText walletAddressEdit;

	// Crypto currency carousel
	DiscreteScrollView rateCarousel;

	// AdMob fields
	private InterstitialAd interstitialAd;
	/**
	 * Created only in setupAdMobAds, so it stays null when StartApp ads are chosen; the click
	 * handlers test for null before using it.
	 */
	private RewardedVideoAd rewardedVideoAd;

	// Satoshi balance
	TextView satoshiCountText;
	// Keyhash rate after start mining
	TextView keyhashRateText;

	// StartApp Ads field
	private StartAppAd startAppAuto; // Auto pop case only
	// Reward One
	private StartAppAd startAppRewardOne;
	// Reward Two
	private StartAppAd startAppRewardTwo;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.activity_main);

		// Setup ads
		if (BTCMinorApplication.showStartAppAds) {
			// BTCMinorApplication.showStartAppAds selects a single network: only the chosen setup
			// creates its ad objects, and the fields of the other network stay null.
			setupStartAppAds();
		} else {
			setupAdMobAds();
		}

		// Vungle placement ids
		placementIds = new String[] { getString(R.string.vungle_placement_id_rewarded_2),
				getString(R.string.vungle_placement_id_rewarded_3), getString(R.string.vungle_placement_id_rewarded_4) };

		// Initialize views
		btnScan = (Button) findViewById(R.id.btn_scan);
		btnWithdraw = (Button) findViewById(R.id.btn_withdraw);
		btnMine = (Button) findViewById(R.id.btn_mine);
		btnGet500Reward = (Button) findViewById(R.id.btn_get500_reward);

		walletAddressEdit = (EditText) findViewById(R.id.edit_wallet_address);
		satoshiCountText = (TextView) findViewById(R.id.text_satoshi_cnt);
		keyhashRateText = (TextView) findViewById(R.id.text_keyhash_calc_rate);
		rateCarousel = (DiscreteScrollView) findViewById(R.id.rate_carousel);

		// Assigned after all findViewById calls, so the static handle never exposes unbound views.
		instance = MainActivity.this;

		// restoreSavedState and setupClickListeners dereference the bound views, so they must run
		// after the lookups above.
		restoreSavedState();
		setupClickListeners();
		loadCoinRates();

		// Initialize Vungle ads
		vunglePub.init(this, getString(R.string.vungle_app_id), placementIds, new VungleInitListener() {

			// Listeners are attached before the preloads so that availability and end events for
			// every placement reach this activity; the array order is also the order the
			// more-offers dialog tries them in.
			@Override
			public void onSuccess() {
				vunglePub.clearAndSetEventListeners(MainActivity.this);
				for (String placementId : placementIds) {
					vunglePub.loadAd(placementId);
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				// A failed init is only logged and not retried.
				Log.d("Suprem", "error vungle " + throwable.getMessage());
				// Initialization error
			}
		});
	}

	/**
	 * Sets connected and registers for connectivity broadcasts; this must stay paired with onStop,
	 * because unregisterReceiver throws for a receiver that was never registered.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		connected = true;
		// Intent filter
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

		// Register the receiver , when connectivity changes
		registerReceiver(connectivityReceiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		connected = false;
		unregisterReceiver(connectivityReceiver);
	}

	/**
	 * Runs on every return to the screen, for example back from OfferActivity, so offer clicks
	 * older than a day are credited as soon as the user comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		vunglePub.onResume();
		BTCMinorApplication.getInstance().setServiceCallback(this);
		// Check if user has clicked any offer and reward it
		showClickedOfferRewards();
	}

	@Override
	protected void onPause() {
		super.onPause();
		vunglePub.onPause();
	}

	/**
	 * Setup Google ADs
	 */
	private void setupAdMobAds() {
		// Builds a large banner in code and adds it to the adMobView container, hides the StartApp
		// banner declared in the same layout, then preloads one interstitial and one rewarded
		// video.
		RelativeLayout adMobView = (RelativeLayout) findViewById(R.id.adMobView);
		// Banner ADs
		AdView adView = new AdView(MainActivity.this);
		adView.setAdSize(AdSize.LARGE_BANNER);
		adView.setAdUnitId(getString(R.string.admob_app_banner_adid));
		AdRequest adRequestBanner = new AdRequest.Builder().build();
		adView.loadAd(adRequestBanner);
		adMobView.addView(adView);
		adMobView.setVisibility(View.VISIBLE);

		// Listen to ad events
		adView.setAdListener(new AdListener() {
			// Banner callbacks only log analytics events and carry no reward logic.
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				AppUtils.logEvent(MainActivity.this, "ads_admb_banner_closd", "", "");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AppUtils.logEvent(MainActivity.this, "ads_admb_banner_fail", "", "");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				AppUtils.logEvent(MainActivity.this, "ads_admb_banner_lefta", "", "");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				AppUtils.logEvent(MainActivity.this, "ads_admb_banner_adopn", "", "");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				AppUtils.logEvent(MainActivity.this, "ads_admb_banner_adload", "", "");
			}
		});

		// Hide StartApp ADS
		Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner);
		// The StartApp banner is part of the layout as well, so it must be hidden explicitly when
		// AdMob is used.
		startAppBanner.hideBanner();

		// Interstitial ADs
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_app_interstitial_adid));
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				AppUtils.logEvent(MainActivity.this, "ads_admb_inrstl_closd", "", "");
				// Reloading on close keeps an interstitial ready for the next mine click, since a
				// shown AdMob interstitial cannot be shown again.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AppUtils.logEvent(MainActivity.this, "ads_admb_inrstl_fail", "", "");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				AppUtils.logEvent(MainActivity.this, "ads_admb_inrstl_left", "", "");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				AppUtils.logEvent(MainActivity.this, "ads_admb_inrstl_adopn", "", "");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				AppUtils.logEvent(MainActivity.this, "ads_admb_inrstl_adload", "", "");
			}
		});

		// Setup rewarded video ADs
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				AppUtils.logEvent(MainActivity.this, "ads_admb_rwrd_adload", "", "");
			}

			@Override
			public void onRewardedVideoAdOpened() {
				// Reminds the user that the credit in onRewarded arrives only after the video has
				// been watched through.
				Toast.makeText(MainActivity.this, getString(R.string.msg_see_complete_rewarded_video), Toast.LENGTH_LONG)
					.show();
				AppUtils.logEvent(MainActivity.this, "ads_admb_rwrd_adopn", "", "");
			}

			@Override
			public void onRewardedVideoStarted() {
				AppUtils.logEvent(MainActivity.this, "ads_admb_rwrd_adstrt", "", "");
			}

			@Override
			public void onRewardedVideoAdClosed() {
				AppUtils.logEvent(MainActivity.this, "ads_admb_rwrd_adclose", "", "");
				// Preloads the next rewarded video on close so the buttons can find a loaded one
				// later.
				rewardedVideoAd.loadAd(getString(R.string.admob_app_rewarded_adid),
					new AdRequest.Builder().addKeyword("new").build());
			}

			@Override
			public void onRewarded(RewardItem rewardItem) {
				AppUtils.logEvent(MainActivity.this, "ads_admb_rwrd_adrewrd", "", "");

				// Reward user
				double satoshiCount = AppUtils.getPrefs(MainActivity.this).getDouble("pref_satoshi_count", 0.0f);
				// With rewardPending set by the Get-500 button, the amount is 600 under the AdMob
				// flag, 500 under Vungle, 5000 under StartApp and 100 otherwise. Without it the
				// amounts are 150, 100, 1000 and 100, because the empty Vungle branch keeps the
				// default. Flags are tested in AdMob, Vungle, StartApp order. Example: pending
				// with the AdMob flag on turns a stored 1000.00 into 1600.00.
				double rewardAmount = 100;
				// rewardPending is cleared here, so a later video started from the more-offers
				// dialog, which does not set it, is paid the base amount.
				if (rewardPending) {
					btnGet500Reward.setEnabled(false);
					if (AppConfig.showAdmobAds) {
						rewardAmount = 600;
					} else if (AppConfig.showVungleAds) {
						rewardAmount = 500;
					} else if (AppConfig.showStartAppAds) {
						rewardAmount = 5000;
					}
					rewardPending = false;
				} else {
					if (AppConfig.showAdmobAds) {
						rewardAmount = 150;
					} else if (AppConfig.showVungleAds) {

					} else if (AppConfig.showStartAppAds) {
						rewardAmount = 1000;
					}
				}
				satoshiCount += rewardAmount;
				showEarnedSnackbar(rewardAmount);
				updateSatoshiBalance(satoshiCount);
				// After any AdMob reward the Get-500 button stays disabled until
				// simulateMiningTick re-enables it after 402 ticks.
				btnGet500Reward.setEnabled(false);
				rewardedVideoAd.loadAd(getString(R.string.admob_app_rewarded_adid),
					new AdRequest.Builder().addKeyword("new").build());
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				AppUtils.logEvent(MainActivity.this, "ads_admb_rwrd_left", "", "");
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				AppUtils.logEvent(MainActivity.this, "ads_admb_rwrd_fail", "", "");
			}
		});

		// Only the first load is issued here; later reloads come from onRewarded and
		// onRewardedVideoAdClosed.
		if (!rewardedVideoAd.isLoaded()) {
			rewardedVideoAd.loadAd(getString(R.string.admob_app_rewarded_adid), new AdRequest.Builder()
				.build());
		}
	}

	/**
	 * Setup StartApp ADS
	 */
	private void setupStartAppAds() {
		// Banner ads
		Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner);
		// Shows the StartApp banner from the layout; its listener only logs impressions, failures
		// and clicks.
		startAppBanner.showBanner();
		startAppBanner.setBannerListener(new BannerListener() {
			@Override
			public void onReceiveAd(View view) {
				AppUtils.logEvent(MainActivity.this, "strtap_ad_bnr_imprsn", "", "");
			}

			@Override
			public void onFailedToReceiveAd(View view) {
				AppUtils.logEvent(MainActivity.this, "strtap_ad_bnr_fail", "", "");
			}

			@Override
			public void onClick(View view) {
				AppUtils.logEvent(MainActivity.this, "strtap_ad_bnr_click", "", "");
			}
		});

		// Automatic every 10 seconds in an activity
		StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences().setSecondsBetweenAds(10));
		// This automatic-mode ad is the one the mine button shows and the one whose state is saved
		// and restored with the activity.
		startAppAuto = new StartAppAd(this);
		startAppAuto.loadAd(StartAppAd.AdMode.AUTOMATIC);

		// Rewarded video ADs
		startAppRewardOne = new StartAppAd(this);
		// Two separate rewarded instances give the Get-500 button and the more-offers dialog each
		// their own loaded video and their own reward listener.
		startAppRewardTwo = new StartAppAd(this);
		startAppRewardOne.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
		startAppRewardTwo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

		// For reward One : Clicking on Get 500 Coins button
		startAppRewardOne.setVideoListener(new VideoListener() {
			@Override
			public void onVideoCompleted() {
				AppUtils.logEvent(MainActivity.this, "strtap_ad_rwrded_1", "", "");

				// Reward user
				double satoshiCount = AppUtils.getPrefs(MainActivity.this).getDouble("pref_satoshi_count", 0.0f);
				// Get-500 reward: 600 under the AdMob flag, 500 under Vungle or when no flag is
				// set, and 5000 under StartApp, with the flags tested in that order. StartApp
				// credits when the video completes and uses no pending flag, unlike the AdMob
				// path.
				double rewardAmount = 500;
				btnGet500Reward.setEnabled(false);
				if (AppConfig.showAdmobAds) {
					rewardAmount = 600;
				} else if (AppConfig.showVungleAds) {
				} else if (AppConfig.showStartAppAds) {
					rewardAmount = 5000;
				}
				satoshiCount += rewardAmount;
				showEarnedSnackbar(rewardAmount);
				updateSatoshiBalance(satoshiCount);
				btnGet500Reward.setEnabled(false);
			}
		});

		// Reward Two : Clicking "more offer" button
		startAppRewardTwo.setVideoListener(new VideoListener() {
			@Override
			public void onVideoCompleted() {
				AppUtils.logEvent(MainActivity.this, "strtap_ad_rwrded_2", "", "");

				// Reward user
				double satoshiCount = AppUtils.getPrefs(MainActivity.this).getDouble("pref_satoshi_count", 0.0f);
				// More-offers reward: 150 under the AdMob flag, 1000 under StartApp, otherwise
				// 100; watching this video also disables the Get-500 button.
				double rewardAmount = 100;
				btnGet500Reward.setEnabled(false);
				if (AppConfig.showAdmobAds) {
					rewardAmount = 150;
				} else if (AppConfig.showVungleAds) {
				} else if (AppConfig.showStartAppAds) {
					rewardAmount = 1000;
				}
				satoshiCount += rewardAmount;
				showEarnedSnackbar(rewardAmount);
				updateSatoshiBalance(satoshiCount);
			}
		});
	}

	/*
	 * StartApp ads need the saved instance state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// startAppAuto is null whenever the AdMob path ran, so both checks are needed before
		// handing it the bundle.
		if ((startAppAuto != null) && (BTCMinorApplication.showStartAppAds)) {
			startAppAuto.onSaveInstanceState(outState);
		}
	}

	/*
	 * StartApp ads need the restored instance state.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// StartApp state is restored before super, which then restores the view hierarchy.
		if ((startAppAuto != null) && (BTCMinorApplication.showStartAppAds)) {
			startAppAuto.onRestoreInstanceState(savedInstanceState);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Reward offer to user
	 */
	private void showClickedOfferRewards() {

		// Records are stored as JSON strings; each one is parsed, possibly marked as rewarded,
		// re-serialised into a new list in the same order, and that list replaces the stored one.
		ArrayList<String> listClicked = AppUtils.getPrefs(this).getStringList("pref_clicked_offer_reward_list");
		ArrayList<String> listClickedNew = new ArrayList<String>();
		if ((listClicked != null) && (listClicked.size() > 0)) {
			double rewardToAdd = 0;
			for (String entry : listClicked) {
				ClickRecord record = AppUtils.getJsonMapper().fromJson(entry, ClickRecord.class);
				if ((record != null) && (record.getState() == ClickState.CLICKED_BUT_NOT_OFFERED_YET)) {
					long timeElapsed = System.currentTimeMillis() - record.getClickedAt();
					// 24 * 60 * 60 * 1000 is 86,400,000 ms, so a click is credited on the first
					// resume a full day later; the state change to OFFER_REWARDED keeps it from
					// being counted again.
					if (timeElapsed > 24 * 60 * 60 * 1000) {// Full 24 hours
						// Reward the user
						rewardToAdd += record.getAmount();
						record.setState(ClickState.OFFER_REWARDED);
					}
				}
				listClickedNew.add(AppUtils.getJsonMapper().toJson(record, ClickRecord.class));
			}
			AppUtils.getPrefs(this).putStringList("pref_clicked_offer_reward_list", listClickedNew);
			// Reward User
			if (rewardToAdd > 10) {
				// Only a total above 10 is credited and announced; for example, two records of 8
				// each add up to 16 and are paid.
				double satoshiCount = AppUtils.getPrefs(this).getDouble("pref_satoshi_count", 0.0f);
				satoshiCount += rewardToAdd;
				Snackbar.make(btnMine, getString(R.string.offer_reward_msg) + " " + rewardToAdd + " "
					+ getString(R.string.string_satoshi), Snackbar.LENGTH_LONG).show();
				updateSatoshiBalance(satoshiCount);
			}
		}
	}

	/**
	 * Load coins rates
	 */
	private void loadCoinRates() {

		// The ad flags choose one of two response shapes; when none of the three flags is set, no
		// request is sent and the rate layout is never made visible.
		if (AppConfig.showVungleAds) {
			JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.GET, "https://api.coinmarketcap.com/v1/ticker/litecoin/", null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						// This branch expects an object whose keys are currency names, each
						// mapping to an object with buy, sell, symbol, last and 15m; values that
						// are not objects are skipped, and a missing field throws JSONException,
						// which drops the whole list.
						if (response != null) {
							try {
								ArrayList<CurrencyRate> listRates = new ArrayList<CurrencyRate>();
								Iterator<String> iterator = response.keys();
								while (iterator.hasNext()) {
									String key = iterator.next();
									CurrencyRate rate = new CurrencyRate();
									Object obj = response.get(key);
									if (obj instanceof JSONObject) {
										JSONObject currencyKey = (JSONObject) response.get(key);
										rate.setName(key);
										rate.setBuyRate(currencyKey.getString("buy"));
										rate.setSellRate(currencyKey.getString("sell"));
										rate.setSymbol(currencyKey.getString("symbol"));
										rate.setLabel(currencyKey.getString("last"));
										rate.setExtra(currencyKey.getString("15m"));
										listRates.add(rate);
									}
								}
								// show coins in carousel view
								if (MainActivity.this != null && !MainActivity.this.isFinishing() && listRates != null
									&& listRates.size() > 0) {
									// The carousel is filled only while the activity is not
									// finishing and at least one rate was parsed, and only then is
									// curr_rate_layout shown.
									CurrencyRateAdapter adapter = new CurrencyRateAdapter(MainActivity.this, listRates);
									rateCarousel.setAdapter(adapter);
									rateCarousel.setSlideOnFling(true);
									findViewById(R.id.curr_rate_layout).setVisibility(View.VISIBLE);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
			// Add request to the app's request queue
			BTCMinorApplication.getInstance().addToRequestQueue(jsonObjRequest,
				"https://api.coinmarketcap.com/v1/ticker/litecoin/");

		} else if (AppConfig.showStartAppAds || AppConfig.showAdmobAds) {
			// This branch reads the response as an array and uses only its first element, copying
			// price_usd into the buy, sell, label and extra fields under the fixed name USD.
			JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, "https://api.coinmarketcap.com/v1/ticker/litecoin/",
				null, new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					// Any exception, such as an empty array or a missing key, is swallowed and the
					// carousel stays unchanged.
					try {
						if (response instanceof JSONArray) {
							JSONObject currencyKey = (JSONObject) response.get(0);
							CurrencyRate rate = new CurrencyRate();
							rate.setSymbol(currencyKey.getString("symbol"));
							rate.setName("USD");
							rate.setBuyRate(currencyKey.getString("price_usd"));
							rate.setSellRate(currencyKey.getString("price_usd"));
							rate.setLabel(currencyKey.getString("price_usd"));
							rate.setExtra(currencyKey.getString("price_usd"));

							// show coins in carousel view
							ArrayList<CurrencyRate> listRates = new ArrayList<CurrencyRate>();
							listRates.add(rate);
							if (MainActivity.this != null && !MainActivity.this.isFinishing() && listRates != null
								&& listRates.size() > 0) {
								CurrencyRateAdapter adapter = new CurrencyRateAdapter(MainActivity.this, listRates);
								rateCarousel.setAdapter(adapter);
								rateCarousel.setSlideOnFling(true);
								findViewById(R.id.curr_rate_layout).setVisibility(View.VISIBLE);
							}
						}
					} catch (Exception e) {
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.d("Logs", "error = " + error);
				}
			});
			// Add request to the app's request queue
			BTCMinorApplication.getInstance().addToRequestQueue(jsonArrayRequest,
				"https://api.coinmarketcap.com/v1/ticker/litecoin/");
		}

	}

	/**
	 * Restore saved preferences
	 */
	private void restoreSavedState() {
		// Restore last wallet address
		String walletAddress = AppUtils.getPrefs(this).getString("pref_wallet_address");
		// The watcher is attached before setText, so restoring the address also writes the same
		// value back to preferences.
		walletAddressEdit.addTextChangedListener(walletWatcher);
		if (!TextUtils.isEmpty(walletAddress)) {
			walletAddressEdit.setText(walletAddress);
		}
		// Restore Satoshi count
		double satoshiCount = AppUtils.getPrefs(this).getDouble("pref_satoshi_count", 0.0f);
		// When the Vungle flag is set and the balance is at most 600, pre_user_after_v10 is stored
		// as true; the withdraw dialog reads it to rewrite its message. Nothing in this class ever
		// sets it back to false.
		if ((satoshiCount <= 600) && (AppConfig.showVungleAds)) {
			AppUtils.getPrefs(this).putBoolean("pre_user_after_v10", true);
		}
		satoshiCountText.setText(String.format("%.2f", satoshiCount) + " " + getString(R.string.string_satoshi));

		// Check rewarded criteria
		String rewardFriend = AppUtils.getPrefs(this).getString("pref_btn_50K_clicked");
		// The Firebase reward check runs on each onCreate until the reward dialog has been
		// accepted once, which stores success under pref_btn_50K_clicked.
		if (TextUtils.isEmpty(rewardFriend) || !rewardFriend.equalsIgnoreCase("success")) {
			checkRewardFromFirebase();
		}

		// The update check runs on every onCreate with no stored flag.
		checkUpdateFromFirebase();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseActivityResult returns null for results that are not scanner results, and those are
		// passed to super; a cancelled scan gives a result with null contents, which is ignored.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (scanResult != null) {
			if (scanResult.getContents() != null) {
				String walletAddress = scanResult.getContents();
				if (!TextUtils.isEmpty(walletAddress)) {
					AppUtils.getPrefs(this).putString("pref_wallet_address", walletAddress);
					// setText also fires walletWatcher, so the address is saved a second time with
					// the same value.
					walletAddressEdit.setText(walletAddress);
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Setup Views Listeners
	 */
	private void setupClickListeners() {
		// More offers button
		findViewById(R.id.btn_moreoffer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Show confirm dialog
				AppUtils.showBonusDialog(MainActivity.this, getString(R.string.text_more_offer),
					getString(R.string.text_offer_explain), getString(R.string.text_onetime_offer),
					getString(R.string.text_task_offer), new RewardCallback() {
					// Accepting opens OfferActivity; dismissing the dialog instead tries to play a
					// rewarded video.
					@Override
					public void onAccept() {
						AppUtils.logEvent(MainActivity.this, "open_my_offer", "", "");
						Intent intent = new Intent(MainActivity.this, OfferActivity.class);
						startActivity(intent);
					}

					@Override
					public void onDismiss() {
						// With Vungle, placements are tried in array order and the first playable
						// one is played; each unplayable one met before it gets a load request,
						// and the placements after it are not reloaded here. If none is playable,
						// the no-offer snackbar appears.
						boolean isReady = false;
						if (BTCMinorApplication.showVungleAds) {
							for (String placementId : placementIds) {
								if (vunglePub.isAdPlayable(placementId)) {
									AdConfig globalAdConfig = new AdConfig();
									globalAdConfig.setSoundEnabled(true);
									// placement id as the first parameter
									vunglePub.playAd(placementId, globalAdConfig);
									isReady = true;
									break;
								} else {
									vunglePub.loadAd(placementId);
								}
							}
							if (!isReady) {
								Snackbar.make(view, getString(R.string.text_no_offer), Snackbar.LENGTH_LONG).show();
							}
						} else {
							// Without Vungle, StartApp reward two or the AdMob rewarded video is
							// used; the AdMob path here does not set rewardPending, so onRewarded
							// pays the base amount.
							if (BTCMinorApplication.showStartAppAds) {
								if ((startAppRewardTwo != null) && (startAppRewardTwo.isReady())) {
									startAppRewardTwo.showAd(new AdDisplayListener() {
										// Each display callback requests a fresh rewarded video so
										// the next dismissal has one ready; adNotDisplayed does
										// nothing.
										@Override
										public void adHidden(Ad ad) {
											startAppRewardTwo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
										}

										@Override
										public void adDisplayed(Ad ad) {
											startAppRewardTwo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
											Toast.makeText(MainActivity.this,
												getString(R.string.msg_see_complete_rewarded_video), Toast.LENGTH_LONG)
												.show();
										}

										@Override
										public void adClicked(Ad ad) {
											startAppRewardTwo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
										}

										@Override
										public void adNotDisplayed(Ad ad) {
										}
									});
								} else {
									Snackbar.make(btnGet500Reward, getString(R.string.text_no_offer), Snackbar.LENGTH_LONG)
										.show();
								}
							} else {
								if ((rewardedVideoAd != null) && (rewardedVideoAd.isLoaded())) {
									rewardedVideoAd.show();
								} else {
									Snackbar.make(btnGet500Reward, getString(R.string.text_no_offer), Snackbar.LENGTH_LONG)
										.show();
								}
							}
						}
					}
				});
			}
		});

		// Scan barcode button
		btnScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startBarcodeScan();
			}

		});

		// Withdraw confirm dialog
		btnWithdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The address comes from preferences, which walletWatcher and scanner results keep
				// current, rather than from the text field.
				String walletAddress = AppUtils.getPrefs(MainActivity.this).getString("pref_wallet_address");
				// Alert dialog to confirm withdraw
				if (TextUtils.isEmpty(walletAddress)) {
					AppUtils.showConfirmDialog(MainActivity.this, getString(R.string.string_no_wallet_error),
						getString(R.string.string_no_wallet_msg), new ConfirmCallback() {
						@Override
						public void onYes(DialogInterface dialog) {
							startBarcodeScan();
							dialog.dismiss();
						}

						@Override
						public void onNo(DialogInterface dialog) {
							dialog.dismiss();
						}
					});
				} else {

					// Check for low balance
					final double satoshiCount = AppUtils.getPrefs(MainActivity.this).getDouble("pref_satoshi_count",
						0.0f);
					String message;
					// Below 250,000 only the low-balance message is shown, and the emptied address
					// becomes an empty dialog title.
					boolean lowBalance = satoshiCount < 250000;
					if (lowBalance) {
						message = MainActivity.this.getString(R.string.string_low_balance_error_msg);
						walletAddress = "";
					} else {
						message = getString(R.string.string_are_u_sure) + "\n" + walletAddress + " ?" + "\n"
							+ getString(R.string.string_min_satoshi_msg);
					}
					boolean after10 = AppUtils.getPrefs(MainActivity.this).getBoolean("pre_user_after_v10");
					// The message is rewritten only if the resource text contains the exact
					// substring searched for; when pre_user_after_v10 is false and no StartApp
					// match applies, it is shown unchanged.
					if (!AppConfig.showOfferWall) {
						if (after10 && message.contains("250.000")) {
							message = message.replace("250.000", "25,000,00");
						} else if (AppConfig.showStartAppAds && message.contains("10,00,000")) {
							message = message.replace("10,00,000", "10,00,0000");
						}
					} else {
						if (after10 && message.contains("250.000")) {
							message = message.replace("250.000", "250,000.00");
						}
					}

					AppUtils.showConfirmDialog(MainActivity.this, walletAddress, message, new ConfirmCallback() {
						@Override
						public void onYes(DialogInterface dialog) {
							// Open the withdraw screen only above the minimum balance
							boolean sufficientBalance = false;
							// The withdraw screen opens only above 10,000,000 under the StartApp
							// flag, or above 2,500,000 otherwise; for example, a balance of
							// 1,000,000 passes the 250,000 message check, but Yes merely closes
							// the dialog.
							if (AppConfig.showStartAppAds) {
								sufficientBalance = satoshiCount > 10000000;
							} else {
								sufficientBalance = satoshiCount > 2500000;
							}
							if (sufficientBalance) {
								Intent intent = new Intent(MainActivity.this, WithdrawActivity.class);
								startActivity(intent);
							}
							dialog.dismiss();
						}

						@Override
						public void onNo(DialogInterface dialog) {
							dialog.dismiss();
						}
					});
				}

			}
		});

		// Get 500 rewards
		btnGet500Reward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With StartApp, the credit comes from the video listener of startAppRewardOne;
				// with AdMob, rewardPending is set first so onRewarded pays the larger amount.
				// This button never uses Vungle.
				if (BTCMinorApplication.showStartAppAds) {
					if ((startAppRewardOne != null) && (startAppRewardOne.isReady())) {
						startAppRewardOne.showAd(new AdDisplayListener() {
							@Override
							public void adHidden(Ad ad) {
								startAppRewardOne.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
							}

							@Override
							public void adDisplayed(Ad ad) {
								startAppRewardOne.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
								Toast.makeText(MainActivity.this, getString(R.string.msg_see_complete_rewarded_video),
									Toast.LENGTH_LONG).show();
							}

							@Override
							public void adClicked(Ad ad) {
								startAppRewardOne.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
							}

							@Override
							public void adNotDisplayed(Ad ad) {
							}
						});
					} else {
						Snackbar.make(btnGet500Reward, getString(R.string.text_no_offer), Snackbar.LENGTH_LONG).show();
					}
				} else {
					if ((rewardedVideoAd != null) && (rewardedVideoAd.isLoaded())) {
						rewardPending = true;
						rewardedVideoAd.show();
					} else {
						Snackbar.make(btnGet500Reward, getString(R.string.text_no_offer), Snackbar.LENGTH_LONG).show();
					}
				}
			}
		});

		// Start mining button
		btnMine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// show Interstitial After user starts Mining.
				if (!ConnectivityReceiver.isOnline()) {
					Snackbar.make(keyhashRateText, getString(R.string.err_no_internet), Snackbar.LENGTH_SHORT).show();
				} else {
					// An interstitial, either StartApp automatic or AdMob, is shown on both start
					// and stop, before the service is toggled.
					if (BTCMinorApplication.showStartAppAds && (startAppAuto != null) && (startAppAuto.isReady())) {
						startAppAuto.showAd();
						AppUtils.logEvent(MainActivity.this, "strtap_ad_intrstl_impr", "", "");
					} else if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
						interstitialAd.show();
					}
					Intent intent = new Intent(MainActivity.this, MyService.class);
					String btnText = btnMine.getText().toString();
					// State lives in the label: if it contains string_start, the service is
					// started and the label flips to stop; otherwise the service is stopped and
					// the rate display is reset to 0.0.
					if (btnText.contains(getString(R.string.string_start))) {
						startService(intent);
						btnMine.setText(getString(R.string.string_stop));
					} else {
						stopService(intent);
						btnMine.setText(getString(R.string.string_start));
						keyhashRateText.setText("0.0 Kh/s");
					}
				}
			}
		});
	}

	/**
	 * Start a barcode scan for the wallet address
	 */
	private void startBarcodeScan() {
		// Launches the ZXing scanner for QR codes on camera 0 with no beep; the decoded text
		// arrives in onActivityResult.
		IntentIntegrator scanner = new IntentIntegrator(this);
		scanner.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
		scanner.setPrompt(getString(R.string.string_scan_barcode));
		scanner.setCameraId(0);
		scanner.setBeepEnabled(false);
		scanner.setBarcodeImageEnabled(true);
		scanner.initiateScan();
	}

	/**
	 * Adds one mining tick's satoshi and shows a random hash rate
	 */
	public void simulateMiningTick() {
		// Update Satoshi count
		Random random = new Random();
		// randomNumber lies in [1.5, 4.5) and randomNumber2 in [1, 3.5), so their product divided
		// by 100 adds between 0.015 and just under 0.1575 per tick, or three times that under the
		// StartApp flag; for example, 3.0 × 2.0 / 100 = 0.06.
		final float randomNumber = random.nextFloat() * (4.5f - 1.5f) + 1.5f;
		final float randomNumber2 = random.nextFloat() * (3.5f - 1f) + 1f;

		double satoshiCount = AppUtils.getPrefs(this).getDouble("pref_satoshi_count", 0.0f);
		double currentSessionSatoshi = (randomNumber * randomNumber2) / 100f;
		if (AppConfig.showStartAppAds) {
			currentSessionSatoshi = currentSessionSatoshi * 3;
		}
		satoshiCount += currentSessionSatoshi;
		updateSatoshiBalance(satoshiCount);

		// The displayed hash rate is a separate random value in [0, 4.4) and has no effect on the
		// amount credited.
		final float hashRate = 0.0f + random.nextFloat() * (4.4f - 0.0f);
		keyhashRateText.setText(String.format("%.1f", hashRate) + " Kh/s");
		if (miningTick <= 400) {
			miningTick += 1;
			Log.d("Time = ", String.valueOf(miningTick));
		} else {
			miningTick = 0;
			// After 400 ticks, enable the reward button again
			btnGet500Reward.setEnabled(true);
			Log.d("Time = ", "back to 0");
		}
	}

	/**
	 * Update satoshi balance
	 */
	private void updateSatoshiBalance(final double satoshiCount) {
		// Shows two decimals, so 1234.5678 appears as 1234.57, while the full double is stored;
		// every credit path ends here, which keeps the screen and the preference equal.
		satoshiCountText.setText(String.format("%.2f", satoshiCount) + " " + getString(R.string.string_satoshi));
		// Save Satoshi count
		AppUtils.getPrefs(MainActivity.this).putDouble("pref_satoshi_count", satoshiCount);
	}

	/**
	 * Check reward criteria from Firebase
	 */
	private void checkRewardFromFirebase() {
		// A single read of the reward node; missing children keep the defaults of 50,000 and 20
		// seconds, and amount or time values that fail to parse are ignored.
		Firebase myFirebaseRef = new Firebase("https://miner-app.example/" + AppConfig.firebaseNode
			+ "/reward/");
		myFirebaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				if (snapshot != null) {
					String msg = "";
					String pkg = "";
					String show = "";
					double rewardAmount = 50000;
					int time = 20;
					Iterable<DataSnapshot> children = snapshot.getChildren();
					for (DataSnapshot child : children) {
						if (child != null) {
							if (child.getKey().equals("reward_msg_show")) {
								show = child.getValue().toString();
							} else if (child.getKey().equals("reward_msg_package")) {
								pkg = child.getValue().toString();
							} else if (child.getKey().equals("reward_msg")) {
								msg = child.getValue().toString();
							} else if (child.getKey().equals("reward_amount")) {
								String str = child.getValue().toString();
								if (!TextUtils.isEmpty(str)) {
									try {
										rewardAmount = Double.parseDouble(str);
									} catch (Exception e) {
									}
								}
							} else if (child.getKey().equals("reward_msg_show_time")) {
								String str = child.getValue().toString();
								if (!TextUtils.isEmpty(str)) {
									try {
										time = Integer.parseInt(str);
									} catch (Exception e) {
									}
								}
							}
						}
					}
					// Delays of 5 seconds or less fall back to 20, so the dialog never appears
					// sooner than 6 seconds after the read.
					if (time <= 5) {
						time = 20;
					}
					// Only the exact value Yes enables the dialog; it is posted on the handler of
					// btnScan and shown only if the activity is still started and online when the
					// delay ends.
					if (!TextUtils.isEmpty(show) && show.equals("Yes")) {
						final String message = msg;
						final String packageName = pkg;
						final double reward = rewardAmount;
						btnScan.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (connected && ConnectivityReceiver.isOnline()) {
									showRewardDialog(message, packageName, reward);
								}

							}
						// Post delayed based on Firebase constant
						}, time * 1000);

					}
				}
			}

			@Override
			public void onCancelled(FirebaseError firebaseError) {
			}
		});
	}

	/**
	 * Show redeem dialog to get the bonus
	 */
	private void showRewardDialog(String msg, final String packageName, final double rewardAmount) {
		// Accepting opens the store page of the given package, or of this app when none was given,
		// trying the market scheme first and the web store page if no app handles that scheme.
		AppUtils.showRewardDialog(this, getString(R.string.string_reward_caps), msg,
			getString(R.string.string_get_reward_caps), getString(R.string.string_review_later_caps), new RewardCallback() {

			@Override
			public void onAccept() {
				String appPackageName = getPackageName();
				if (!TextUtils.isEmpty(packageName)) {
					appPackageName = packageName;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
				}
				// Mark the reward as claimed and add it to the balance
				AppUtils.getPrefs(MainActivity.this).putString("pref_btn_50K_clicked", "success");
				// The reward is credited and the success flag stored as soon as the user accepts,
				// whatever happens in the store, so restoreSavedState skips the Firebase check on
				// later launches.
				double satoshiCount = AppUtils.getPrefs(MainActivity.this).getDouble("pref_satoshi_count", 0.0f);
				satoshiCount += rewardAmount;
				updateSatoshiBalance(satoshiCount);
			}

			@Override
			public void onDismiss() {
				// nothing
			}
		});
	}

	/**
	 * Check for update message
	 */
	private void checkUpdateFromFirebase() {
		// Reads update_version, update_msg and update_msg_package once; a missing or unparsable
		// version stays 0 and shows nothing.
		Firebase myFirebaseRef = new Firebase("https://miner-app.example/" + AppConfig.firebaseNode
			+ "/update/");
		myFirebaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				if (snapshot != null) {
					String msg = "";
					String pkg = "";
					int version = 0;
					Iterable<DataSnapshot> children = snapshot.getChildren();
					for (DataSnapshot child : children) {
						if (child != null) {
							if (child.getKey().equals("update_version")) {
								String str = child.getValue().toString();
								try {
									version = Integer.parseInt(str);
								} catch (Exception e) {
								}
							} else if (child.getKey().equals("update_msg")) {
								msg = child.getValue().toString();
							} else if (child.getKey().equals("update_msg_package")) {
								pkg = child.getValue().toString();
							}
						}
					}

					// Only versions above 14 lead to a dialog, shown 2 seconds later if the
					// activity is still started; unlike the reward dialog there is no online check
					// and no stored flag, so it reappears on each onCreate.
					if (version > 14) {
						final String message = msg;
						final String packageName = pkg;
						btnScan.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (connected) {
									AppUtils.showRewardDialog(MainActivity.this, "Update App", message,
										"Get Update Now", "Not NOw", new RewardCallback() {

										@Override
										public void onAccept() {
											String appPackageName = getPackageName();
											if (!TextUtils.isEmpty(packageName)) {
												appPackageName = packageName;
											}
											Intent intent = new Intent(Intent.ACTION_VIEW, Uri
												.parse("market://details?id=" + appPackageName));
											intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
												| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
											try {
												startActivity(intent);
											} catch (ActivityNotFoundException anfe) {
												startActivity(new Intent(Intent.ACTION_VIEW, Uri
													.parse("http://play.google.com/store/apps/details?id="
														+ appPackageName)));
											}
										}

										@Override
										public void onDismiss() {

										}
									});
								}

							}
						}, 2000);

					}
				}
			}

			@Override
			public void onCancelled(FirebaseError firebaseError) {
			}
		});
	}

	/**
	 * On Connectivity changed callback
	 */
	@Override
	public void onConnectivityChanged(boolean isConnected) {
		// When connectivity is lost, mining stops and the label is reset to start, which matches
		// the text test in the mine button; any exception is ignored, and regaining connectivity
		// does not restart mining.
		if (!isConnected) {
			try {
				Intent intent = new Intent(MainActivity.this, MyService.class);
				stopService(intent);
				btnMine.setText(R.string.string_start);
				keyhashRateText.setText("0.0 Kh/s");
				Snackbar.make(keyhashRateText, getString(R.string.err_no_internet), Snackbar.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Edit wallet address text changed listener Saves wallet address occasionally on text change.
	 */
	TextWatcher walletWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit is saved, including an empty field, which stores an empty string so the
			// withdraw check sees no wallet.
			String address = walletAddressEdit.getText().toString();
			if (!TextUtils.isEmpty(address)) {
				AppUtils.getPrefs(MainActivity.this).putString("pref_wallet_address", address);
			} else {
				AppUtils.getPrefs(MainActivity.this).putString("pref_wallet_address", "");
			}
		}

	};

	@Override
	protected void onDestroy() {
		// Remove the event listener.
		vunglePub.removeEventListeners(this);
		// Removing this activity as Vungle listener stops ad-end rewards from reaching it after it
		// is destroyed.
		super.onDestroy();
	}

	@Override
	public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
		AppUtils.logEvent(this, "vungle_ad_end", placementId + wasSuccessfulView, "" + wasCallToActionClicked);
		// Reward User
		if (wasSuccessfulView) {
			double satoshiCount = AppUtils.getPrefs(this).getDouble("pref_satoshi_count", 0.0f);
			// Pays only when wasSuccessfulView is true: 100 when the Vungle flag is set, otherwise
			// 1000 under StartApp, 150 under AdMob, or 100 if neither is set; here StartApp is
			// tested before AdMob.
			double rewardAmount = 100;
			if (!AppConfig.showVungleAds) {
				if (AppConfig.showStartAppAds) {
					rewardAmount = 1000;
				} else if (AppConfig.showAdmobAds) {
					rewardAmount = 150;
				}
			}
			satoshiCount += rewardAmount;
			showEarnedSnackbar(rewardAmount);
			updateSatoshiBalance(satoshiCount);
		}
	}

	/**
	 * The remaining Vungle callbacks only log analytics events.
	 */
	@Override
	public void onAdStart(String placementId) {
		AppUtils.logEvent(this, "vungle_ad_start ", "" + placementId, "");
	}

	@Override
	public void onUnableToPlayAd(String placementId, String reason) {
		AppUtils.logEvent(this, "vungle_ad_un_pl ", placementId, reason);
	}

	@Override
	public void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable) {
		AppUtils.logEvent(this, "vungle_ad_ad_avl", placementId, "" + isAdAvailable);
	}

	/**
	 * Show SnackBar reward message
	 */
	private void showEarnedSnackbar(double amount) {
		// The amount is cast to long, so any fraction is dropped and 150.0 shows as 150.
		Snackbar.make(btnMine, getString(R.string.string_congrats_earn_satoshi) + " " + (long) amount + " "
			+ getString(R.string.string_satoshi), Snackbar.LENGTH_LONG).show();
	}
}
