/*
 * Three click states for an offer, stored in each ClickRecord.
 */
package com.zalbenix.support;

public class Offers {
    public enum ClickState {
        NOT_CLICKED_YET,
        CLICKED_BUT_NOT_OFFERED_YET,
        OFFER_REWARDED
    }
}
