/*
 * Fills the wallet and amount fields of the withdrawal success screen with fixed text. It reads no
 * preferences or intent extras, so the shown address and amount are the same on every launch.
 */
package com.zalbenix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.AutoCompleteTextView;

import com.earnfree.mine.litecoin.bot.R;

public class WithdrawCompleteActivity extends AppCompatActivity {

    AutoCompleteTextView walletAddress;
    AutoCompleteTextView currencyInput ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_success_activity);
        walletAddress = (AutoCompleteTextView) findViewById(R.id.walletAdress);
        currencyInput = (AutoCompleteTextView) findViewById(R.id.btc_curr);

        walletAddress.setText("khjhGGhdy6458mndlLLxnO00Ji<************NL");
        currencyInput.setText("0.006001 Litecoin");
    }


}
