/*
 * Callback for OfferRepository.fetchOffers, called with the filtered offer list or with an error
 * message.
 */
package com.zalbenix.support;

import com.zalbenix.model.OfferItem;

import java.util.ArrayList;

public class OfferListeners {

    public interface OffersCallback {

        public void onOffers(ArrayList<OfferItem> offers);
        public void onError(String message);
    }

}
