/*
 * Drives MainActivity through its main flows: start-up with remote ad flags, the wallet field and
 * QR scan, mining through MyService's one-second ticks, losing the network, and the reward and
 * more-offers buttons. The balance is read from the pref_satoshi_count preference and compared
 * with the on-screen text. Each click idles the main looper, so work posted by the click has run
 * before the assertions.
 */
package com.zalbenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.earnfree.mine.litecoin.bot.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.zalbenix.activity.MainActivity;
import com.zalbenix.activity.OfferActivity;
import com.zalbenix.service.MyService;
import com.zalbenix.support.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the saved balance, or 0 when none has been saved yet.
     */
    private static double balance() {
        return AppUtils.getPrefs(null).getDouble("pref_satoshi_count", 0);
    }

    @Test
    public void startShowsMainScreenAndSavesRemoteAdFlagsAndAdvertisingId() throws Exception {
        // The flags arrive as 'Yes' and 'No' strings and are checked as saved booleans: Yes for
        // the Vungle flag gives true, and No for the StartApp flag gives false.
        database("{'app-data.example': {'ltcminer_robot': {'other_data': "
                + "{'show_vungle_ad': 'Yes', 'show_startapp_ads': 'No'}}}}");
        MainActivity activity = startMain();

        assertEquals("0.00 Satoshi", text(activity, R.id.text_satoshi_cnt));
        assertTrue(screen(activity).contains("Scan\nStart\nWithdraw\nGet reward\nMore offers\n"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adMobView).getVisibility());
        assertTrue(AppUtils.getPrefs(null).getBoolean("pref_show_vungle_ads"));
        assertFalse(AppUtils.getPrefs(null).getBoolean("pref_show_startapp_ads"));
        assertTrue(BTCMinorApplication.showVungleAds);
        // The advertising id arrives asynchronously, so await polls until the saved pref_gaid is
        // non-empty.
        await(() -> !AppUtils.getPrefs(null).getString("pref_gaid").isEmpty());
    }

    @Test
    public void walletAddressTypedIsSavedAndBackOnNextStart() {
        ((EditText) startMain().findViewById(R.id.edit_wallet_address)).setText("LTCwallet123");

        assertEquals("LTCwallet123", AppUtils.getPrefs(null).getString("pref_wallet_address"));
        // The second startMain builds a new activity, so this text can only have come from the
        // saved preference.
        assertEquals("LTCwallet123", text(startMain(), R.id.edit_wallet_address));
    }

    @Test
    public void scanResultFillsWalletAndCancelledScanChangesNothing() {
        MainActivity activity = startMain();
        click(activity, R.id.btn_scan);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan button starts CaptureActivity for a result with IntentIntegrator's request
        // code, and that result is routed back below.
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);

        // The scanned text comes back in the SCAN_RESULT extra and is written both to the field
        // and to the saved wallet address.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "LScannedWallet"));
        assertEquals("LScannedWallet", text(activity, R.id.edit_wallet_address));
        assertEquals("LScannedWallet", AppUtils.getPrefs(null).getString("pref_wallet_address"));

        // A cancelled result with no data must leave the previous address in place.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("LScannedWallet", text(activity, R.id.edit_wallet_address));
    }

    @Test
    public void miningTicksRaiseBalanceUntilStopped() {
        MainActivity activity = startMain();
        // Disabling the reward button first lets the test see the mining ticks switch it back on.
        activity.findViewById(R.id.btn_get500_reward).setEnabled(false);
        click(activity, R.id.btn_mine);
        assertEquals("Stop", text(activity, R.id.btn_mine));
        // Robolectric only records startService, so the test builds MyService from the recorded
        // intent and calls startCommand to arm the tick.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);

        mine(3);
        assertTrue(balance() > 0);
        assertEquals(String.format("%.2f Satoshi", balance()), text(activity, R.id.text_satoshi_cnt));
        // The rate must read as one digit, a point, one digit, then Kh/s, for example 3.7 Kh/s.
        assertTrue(text(activity, R.id.text_keyhash_calc_rate).matches("\\d\\.\\d Kh/s"));

        // Worked count: 3 + 397 = 400 ticks leave the button disabled, and two more (402 in all)
        // enable it, so it switches on at tick 401 or 402.
        mine(397);
        assertFalse(activity.findViewById(R.id.btn_get500_reward).isEnabled());
        mine(2);
        assertTrue(activity.findViewById(R.id.btn_get500_reward).isEnabled());

        click(activity, R.id.btn_mine);
        assertEquals("Start", text(activity, R.id.btn_mine));
        // Stopping resets the rate to 0.0 Kh/s and records MyService as stopped.
        assertEquals("0.0 Kh/s", text(activity, R.id.text_keyhash_calc_rate));
        assertEquals(MyService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Advances the main looper clock one second per step, so the argument equals the number of
     * one-second mining ticks that run.
     */
    private static void mine(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void miningOfflineSaysNoInternetAndStartsNothing() {
        MainActivity activity = startMain();
        // The network is dropped after start-up, so only the mine click sees it missing.
        offline();
        click(activity, R.id.btn_mine);

        assertTrue(screen(activity).contains("No internet connection"));
        assertEquals("Start", text(activity, R.id.btn_mine));
        // No service start was recorded, so mining never began.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ConnectivityReceiver reads as disconnected.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void lostConnectionStopsMining() {
        MainActivity activity = startMain();
        click(activity, R.id.btn_mine);
        offline();
        // This broadcast makes ConnectivityReceiver report false to its listener, and the
        // assertions show mining then ends as if Stop had been pressed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        assertEquals("Start", text(activity, R.id.btn_mine));
        assertEquals("0.0 Kh/s", text(activity, R.id.text_keyhash_calc_rate));
        assertTrue(screen(activity).contains("No internet connection"));
        assertEquals(MyService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void getRewardAddsAdMobRewardAndSaysNoOfferWhenNoAdIsReady() {
        MainActivity activity = startMain();
        BTCMinorApplication.showStartAppAds = true; // switched on after the screen set up AdMob: no StartApp ad
        // With no ad ready, the click only shows the no-offer message.
        click(activity, R.id.btn_get500_reward);
        assertTrue(screen(activity).contains("No offer is available now, try again later"));

        BTCMinorApplication.showStartAppAds = false;
        Button reward = (Button) activity.findViewById(R.id.btn_get500_reward);
        reward.performClick();
        idle();

        // The reward ad adds 600 to an empty balance (0 + 600 = 600), and afterwards the button is
        // disabled.
        assertEquals("600.00 Satoshi", text(activity, R.id.text_satoshi_cnt));
        assertEquals(600, balance(), 0);
        assertTrue(screen(activity).contains("Congrats! You earned 600 Satoshi"));
        assertFalse(reward.isEnabled());

        click(activity, R.id.btn_moreoffer);
        clickDialog("Watch a video");
        // A video from More offers adds 150: 600 + 150 = 750.
        assertEquals("750.00 Satoshi", text(activity, R.id.text_satoshi_cnt));
    }

    @Test
    public void moreOffersDialogOpensOfferListOrPlaysVungleVideo() throws Exception {
        database("{'app-data.example': {'ltcminer_robot': {'other_data': {'show_vungle_ad': 'Yes'}}}}");
        MainActivity activity = startMain();
        click(activity, R.id.btn_moreoffer);
        assertTrue(dialog().contains("More offers"));
        clickDialog("One time offers");
        // 'One time offers' opens OfferActivity, while 'Watch a video' closes the dialog and pays
        // 150 Satoshi.
        assertEquals(OfferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.btn_moreoffer);
        clickDialog("Watch a video");
        assertEquals("", dialog());
        assertEquals("150.00 Satoshi", text(activity, R.id.text_satoshi_cnt));
    }

    @Test
    public void startAppFlagSetsUpStartAppAdsWhoseVideosPayTheirRewards() throws Exception {
        database("{'app-data.example': {'ltcminer_robot': {'other_data': {'show_startapp_ads': 'Yes'}}}}");
        startMain();
        // A second start sees the flag saved by the first one, and its screen shows the StartApp
        // banner in place of the AdMob view.
        MainActivity activity = startMain();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startAppBanner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adMobView).getVisibility());

        click(activity, R.id.btn_get500_reward);
        // The amounts match the AdMob path: 600 for the reward button and 150 for a video.
        assertEquals("600.00 Satoshi", text(activity, R.id.text_satoshi_cnt));
        click(activity, R.id.btn_moreoffer);
        clickDialog("Watch a video");
        assertEquals("750.00 Satoshi", text(activity, R.id.text_satoshi_cnt));
    }
}
