/*
 * Single shared store for offers and offer clicks. fetchOffers reads the offers node from Firebase
 * once and passes the offers marked to show now to a callback. Click records are saved as Gson
 * JSON strings in one string-list preference key. recordClick appends to that list, and
 * getClickState scans it from the front.
 */
package com.zalbenix.support;

import android.text.TextUtils;

import com.zalbenix.AppConfig;
import com.zalbenix.BTCMinorApplication;
import com.zalbenix.model.ClickRecord;
import com.zalbenix.model.OfferItem;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;

public class OfferRepository {

    private static OfferRepository instance = null;

    private OfferRepository() {

    }

    public static OfferRepository getInstance() {
        if (instance == null) {
            instance = new OfferRepository();
        }

        return instance;
    }

    public void fetchOffers(final OfferListeners.OffersCallback callback) {
        // The path depends on AppConfig.firebaseNode.
        Firebase firebase = new Firebase("https://offers-app.example/" + AppConfig.firebaseNode + "/offeres/");
        // A single-value listener fires once with the current data and then detaches, so later
        // changes in the database don't reach the callback.
        firebase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When the node is missing, the callback still receives an empty list rather than
                // an error.
                ArrayList<OfferItem> offerItems = new ArrayList<OfferItem>();
                if (dataSnapshot != null && dataSnapshot.exists()) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        OfferItem offerItem = postSnapshot.getValue(OfferItem.class);
                        // A child that can't be mapped to an offer, or whose show-now value is
                        // anything other than "Yes" in any case, is skipped.
                        if (offerItem != null && "Yes".equalsIgnoreCase(offerItem.getOfferShowNow())) {
                            offerItems.add(offerItem);
                        }
                    }
                }
                callback.onOffers(offerItems);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                callback.onError(firebaseError.getMessage());
            }
        });
    }

    // Appends the record as JSON to the stored list of clicked offers.
    public boolean recordClick(ClickRecord clickRecord) {
        boolean recorded = false;
        try {
            PrefsHelper helper = AppUtils.getPrefs(BTCMinorApplication.getInstance());
            ArrayList<String> existingList = helper.getStringList("pref_clicked_offer_reward_list");
            // The stored list is read back as a new empty list when the key is unset, and a new
            // list is also made here.
            if (existingList == null || existingList.size() <= 0) {
                existingList = new ArrayList<>();
            }
            // Each call appends a new entry, so clicking the same offer twice stores two records.
            String json = AppUtils.getJsonMapper().toJson(clickRecord);
            existingList.add(json);
            helper.putStringList("pref_clicked_offer_reward_list", existingList);
            // Set only after the write has been queued. Any exception leaves the result false and
            // the stored list unchanged.
            recorded = true;
        } catch (Exception e) { }

        return recorded;
    }

    // Returns the state of the first stored record whose offer id matches.
    public Offers.ClickState getClickState(String offerId) {
        // Returned when nothing is stored or when no stored record matches.
        Offers.ClickState clickState = Offers.ClickState.NOT_CLICKED_YET;
        PrefsHelper helper = AppUtils.getPrefs(BTCMinorApplication.getInstance());
        ArrayList<String> existingList = helper.getStringList("pref_clicked_offer_reward_list");
        if (existingList != null && existingList.size() > 0) {
            ClickRecord clickRecord = null;
            ArrayList<ClickRecord> records = new ArrayList<>();
            for (String json : existingList) {
                clickRecord = AppUtils.getJsonMapper().fromJson(json, ClickRecord.class);
                // Records with an empty id are skipped, and ids are compared ignoring case. The
                // scan stops at the first match, so a record appended later for the same offer
                // never changes the result.
                if (clickRecord != null && !TextUtils.isEmpty(clickRecord.getOfferId())
                        && clickRecord.getOfferId().equalsIgnoreCase(offerId)) {
                    clickState = clickRecord.getState();
                    break;
                }
            }
        }
        return clickState;
    }

}
