/*
 * Checks the withdraw flow from the main screen. withWallet saves an address and a balance before
 * starting MainActivity, and withdrawYes presses Withdraw and confirms the dialog with OK. The
 * tests cover a missing wallet, a balance under the minimum, the balances that open
 * WithdrawActivity with and without the StartApp flag, and the texts of the completion screen.
 */
package com.zalbenix;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.earnfree.mine.litecoin.bot.R;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.zalbenix.activity.MainActivity;
import com.zalbenix.activity.WithdrawActivity;
import com.zalbenix.activity.WithdrawCompleteActivity;
import com.zalbenix.support.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends AppTestCase {

    /**
     * The preferences are written before startMain so that the new activity reads them.
     */
    private static MainActivity withWallet(double balance) {
        AppUtils.getPrefs(null).putString("pref_wallet_address", "LWallet1");
        AppUtils.getPrefs(null).putDouble("pref_satoshi_count", balance);
        return startMain();
    }

    private static void withdrawYes(MainActivity activity) {
        activity.findViewById(R.id.btn_withdraw).performClick();
        idle();
        clickDialog("OK");
    }

    @Test
    public void withdrawNeedsWalletAndBalanceThenOpensWithdrawScreen() {
        MainActivity activity = startMain();
        // With no wallet saved, confirming starts the barcode scanner for a result instead of the
        // withdraw screen.
        withdrawYes(activity);
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // A balance of 249999 brings up the too-low dialog.
        activity = withWallet(249999);
        activity.findViewById(R.id.btn_withdraw).performClick();
        idle();
        assertTrue(dialog().contains("Your balance is too low to withdraw. The minimum is 250.000 Satoshi."));

        // At 3000000, the confirm dialog names the address, and WithdrawActivity built from the
        // started intent shows the balance in Satoshis together with the address.
        activity = withWallet(3000000);
        activity.findViewById(R.id.btn_withdraw).performClick();
        idle();
        assertTrue(dialog().contains("LWallet1\nWithdraw your balance to this wallet address\nLWallet1 ?\n"));
        clickDialog("OK");
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class, withdraw).setup().get();
        assertTrue(screen(screen).contains("3000000.00 Satoshis\nLWallet1\n"));
    }

    @Test
    public void withdrawScreenOpensOnlyOverTheMinimumOfTheAdService() {
        MainActivity activity = withWallet(2500000);
        withdrawYes(activity);
        // 2500000 opens nothing without the flag, though 3000000 did above.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the flag set, 10000000 still opens nothing and 10000001 does, so the balance must
        // exceed 10000000.
        AppConfig.showStartAppAds = true;
        try {
            activity = withWallet(10000000);
            withdrawYes(activity);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The balance changes only in the preferences, with no restart, and the next withdraw
            // reads the new value.
            AppUtils.getPrefs(null).putDouble("pref_satoshi_count", 10000001);
            withdrawYes(activity);
            assertEquals(WithdrawActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The flag is static, so it is reset to let later tests start with it off.
            AppConfig.showStartAppAds = false;
        }
    }

    @Test
    public void withdrawCompleteScreenIsRegisteredAndShowsAddressAndAmount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException when the activity is not in the manifest,
        // which fails the test.
        app.getPackageManager().getActivityInfo(new ComponentName(app, WithdrawCompleteActivity.class), 0);
        WithdrawCompleteActivity activity = Robolectric.buildActivity(WithdrawCompleteActivity.class).setup().get();

        // Built without any intent, the screen still shows this address line and amount.
        assertTrue(screen(activity).contains("khjhGGhdy6458mndlLLxnO00Ji<************NL\n0.006001 Litecoin\n"));
    }
}
