/*
 * Plain record of one offer click: the offer id, its click state, an amount, a click time and a
 * currency code. Gson turns it into JSON and back for storage, and it reads and writes these
 * fields directly rather than through the accessors.
 */
package com.zalbenix.model;

import com.zalbenix.support.Offers;

public class ClickRecord {
    String offerId;
    /**
     * Defaults to null until it is set. A record saved without a state reads back as null from
     * OfferRepository.getClickState.
     */
    Offers.ClickState state;
    double amount;
    long clickedAt;
    String currencyCode;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setState(Offers.ClickState state) {
        this.state = state;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setClickedAt(long clickedAt) {
        this.clickedAt = clickedAt;
    }

    public long getClickedAt() {
        return clickedAt;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public double getAmount() {
        return amount;
    }

    public Offers.ClickState getState() {
        return state;
    }
}
