/*
 * Shows the stored satoshi balance with two decimals and the saved wallet address, both read from
 * preferences; it only displays them and changes nothing.
 */
package com.zalbenix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zalbenix.support.AppUtils;
import com.earnfree.mine.litecoin.bot.R;

public class WithdrawActivity extends AppCompatActivity {

    TextView satoshiText;
    TextView walletText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        satoshiText = (TextView)findViewById(R.id.satoshi_text);
        walletText = (TextView)findViewById(R.id.wallet_text);

        // Defaults to 0 when no balance is stored, which displays as 0.00 Satoshis; String.format
        // uses the device locale, so the decimal mark may be a comma.
        double satoshi = AppUtils.getPrefs(this).getDouble("pref_satoshi_count", 0);
        satoshiText.setText(String.format("%.2f", satoshi)+" Satoshis");

        String wallet = AppUtils.getPrefs(this).getString("pref_wallet_address");
        walletText.setText(wallet);

    }
}
