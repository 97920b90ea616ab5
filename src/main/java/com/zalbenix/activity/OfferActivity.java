/*
 * Shows a list of one-time offers fetched from OfferRepository, or closes itself with a toast when
 * there is nothing to show. It checks connectivity first and finishes at once when offline.
 * Otherwise it shows a progress bar and requests offers. Each result is posted through
 * runOnUiThread, which hides the bar and then either installs an OfferAdapter or, on an empty list
 * or an error, shows a message and finishes.
 */
package com.zalbenix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalbenix.adapter.OfferAdapter;
import com.zalbenix.model.OfferItem;
import com.zalbenix.service.ConnectivityReceiver;
import com.zalbenix.support.OfferListeners;
import com.zalbenix.support.OfferRepository;
import com.earnfree.mine.litecoin.bot.R;

import java.util.ArrayList;

public class OfferActivity extends AppCompatActivity {

    ProgressBar progressBar;
    RecyclerView offerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        offerList = (RecyclerView) findViewById(R.id.offer_list);

        // Sets the title and the up arrow; taps on that arrow are handled in
        // onOptionsItemSelected.
        setupToolbar();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        offerList.setLayoutManager(llm);

        if (ConnectivityReceiver.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            OfferRepository.getInstance().fetchOffers(new OfferListeners.OffersCallback() {
                @Override
                public void onOffers(final ArrayList<OfferItem> offers) {
                    // Drops the result when the activity is already finishing, so no views or
                    // toasts are touched on a closing screen.
                    if (OfferActivity.this == null || OfferActivity.this.isFinishing()) {
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            // Null and empty lists are treated the same way: the no-offer message
                            // is shown and the screen closes.
                            if (offers != null && offers.size() > 0) {
                                OfferAdapter adapter = new OfferAdapter(OfferActivity.this, offers);
                                offerList.setAdapter(adapter);
                            } else {
                                Toast.makeText(OfferActivity.this, OfferActivity.this.getString(R.string.text_no_offer), Toast.LENGTH_LONG).show();
                                OfferActivity.this.finish();
                            }
                        }
                    });
                }

                @Override
                public void onError(final String error) {
                    if (OfferActivity.this == null || OfferActivity.this.isFinishing()) {
                        return;
                    }

                    OfferActivity.this.progressBar.setVisibility(View.GONE);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The repository's error text is shown as given, then the screen
                            // closes.
                            Toast.makeText(OfferActivity.this, error, Toast.LENGTH_LONG).show();
                            OfferActivity.this.finish();
                        }
                    });
                }
            });
        } else {
            // Offline gives the same no-offer message as an empty list, without asking the
            // repository.
            Toast.makeText(OfferActivity.this, OfferActivity.this.getString(R.string.text_no_offer), Toast.LENGTH_LONG).show();
            OfferActivity.this.finish();
        }
    }

    private void setupToolbar() {
        getSupportActionBar().setTitle(getString(R.string.text_onetime_offer));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home id belongs to the action bar up arrow enabled in setupToolbar, so tapping it
        // acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
