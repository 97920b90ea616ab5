/*
 * Describes one offer as read from an offers node in the Firebase database. The Jackson
 * annotations map each snake_case key of the stored record onto a getter. Unknown keys are
 * ignored, so extra keys in the database don't cause the whole offer to fail to load.
 */
package com.zalbenix.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferItem {

    String offeredPackage;
    String offeredReward;
    String offeredRewardCurrency;
    String offeredRewardMessage;
    String offerRewardTitle;
    String offerShowNow;
    String offerId;
    String offerProductImage;

    /**
     * The key is matched exactly as spelled here, so the stored data must use this same spelling.
     */
    @JsonProperty("offered_pacakge")
    public String getOfferedPackage() {
        return offeredPackage;
    }

    @JsonProperty("offered_reward")
    public String getOfferedReward() { return offeredReward; }

    @JsonProperty("offered_reward_currency")
    public String getOfferedRewardCurrency() { return offeredRewardCurrency; }

    @JsonProperty("offered_reward_msg")
    public String getOfferedRewardMessage() {
        return offeredRewardMessage;
    }

    @JsonProperty("offer_reward_title")
    public String getOfferRewardTitle() {
        return offerRewardTitle;
    }

    /**
     * OfferRepository.fetchOffers keeps an offer only when this value equals "Yes", in any letter
     * case.
     */
    @JsonProperty("offer_show_now")
    public String getOfferShowNow() {
        return offerShowNow;
    }

    @JsonProperty("offer_id")
    public String getOfferId() {
        return offerId;
    }

    @JsonProperty("offer_prod_img")
    public String getOfferProductImage() {
        return offerProductImage;
    }
}
