/*
 * Feeds a list of CurrencyRate objects to a RecyclerView, one carousel row per rate. It fills each
 * row's name and symbol as given and adds a prefix to the buy and sell rates. The list is held by
 * reference, so callers change it in place and then notify the adapter.
 */
package com.zalbenix.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbenix.AppConfig;
import com.zalbenix.model.CurrencyRate;
import com.earnfree.mine.litecoin.bot.R;

import java.util.ArrayList;

public class CurrencyRateAdapter extends RecyclerView.Adapter<CurrencyRateAdapter.RateViewHolder> {

    private Context context;

    private ArrayList<CurrencyRate> rates;

    public CurrencyRateAdapter(Context context, ArrayList<CurrencyRate> rateList) {
        this.context = context;
        // The list is not copied. getItemCount and onBindViewHolder read the caller's list as it
        // is at each call.
        rates = rateList;
    }

    @Override
    public RateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.btc_rate_carousel_item, parent, false);

        return new RateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RateViewHolder holder, int position) {
        CurrencyRate rate = rates.get(position);
        holder.nameView.setText(rate.getName());
        holder.symbolView.setText(rate.getSymbol());
        // When the flag is false, sellView is never written, so it keeps whatever text the layout
        // gives it. For example, a buy rate of "0.5" shows as " Buy : 0.5 ".
        if (AppConfig.showVungleAds) {
            holder.sellView.setText(" Sell : " + rate.getSellRate() + " ");
        }
        holder.buyView.setText(" Buy : " + rate.getBuyRate() + " ");
    }


    @Override
    public int getItemCount() {
        return rates.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding a recycled row does no
     * further view lookups.
     */
    public class RateViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView symbolView;
        TextView sellView;
        TextView buyView;

        public RateViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.currency_text);
            symbolView = (TextView) itemView.findViewById(R.id.currency_symbol);
            sellView = (TextView) itemView.findViewById(R.id.currency_rate_sell);
            buyView = (TextView) itemView.findViewById(R.id.currency_rate_buy);
        }
    }
}
