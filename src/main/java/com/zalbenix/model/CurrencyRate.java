/*
 * Holds one currency's display data for CurrencyRateAdapter. Rates are kept as strings and shown
 * exactly as given, with no parsing or formatting.
 */
package com.zalbenix.model;

public class CurrencyRate {
    String name;
    String label;
    /**
     * Shown on each row with a " Buy : " prefix.
     */
    String buyRate;
    /**
     * Shown with a " Sell : " prefix, but only when AppConfig.showVungleAds is true.
     */
    String sellRate;
    String symbol;
    String extra;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBuyRate() {
        return buyRate;
    }

    public void setBuyRate(String buyRate) {
        this.buyRate = buyRate;
    }

    public String getSellRate() {
        return sellRate;
    }

    public void setSellRate(String sellRate) {
        this.sellRate = sellRate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
