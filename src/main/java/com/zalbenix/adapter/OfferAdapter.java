/*
 * Binds OfferItem entries into a RecyclerView of offer rows, each with a title, a message, an
 * image and a reward button. The button's look comes from the click state that OfferRepository
 * holds for the offer id: normal, processing or rewarded. Tapping an offer that is not yet
 * rewarded, while online, stores a ClickRecord in the repository, logs an event, opens the offer's
 * link in a browser or the Play Store, and finishes the hosting activity. Rewarded offers get no
 * click handler.
 */
package com.zalbenix.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalbenix.model.ClickRecord;
import com.zalbenix.model.OfferItem;
import com.zalbenix.service.ConnectivityReceiver;
import com.zalbenix.support.AppUtils;
import com.zalbenix.support.Offers;
import com.zalbenix.support.OfferRepository;
import com.earnfree.mine.litecoin.bot.R;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

    /**
     * The caller's list is used directly, not copied, so later changes to it need a notify call on
     * the adapter.
     */
    ArrayList<OfferItem> offers;
    LayoutInflater inflater;
    /**
     * Used for Glide, intents and toasts, and is finished after an offer link opens.
     */
    private Activity activity;

    public OfferAdapter(Activity activity, ArrayList<OfferItem> data) {
        this.activity = activity;
        this.offers = data;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        bindOffer(holder, position);
    }

    public OfferViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_offer_item, parent, false);
        return new OfferViewHolder(view);
    }

    public void bindOffer(OfferViewHolder holder, int position) {
        final OfferItem offer = offers.get(position);
        holder.header.setText(offer.getOfferRewardTitle());
        holder.subHeader.setText(offer.getOfferedRewardMessage());
        Glide.with(activity).load(offer.getOfferProductImage()).thumbnail(0.2f).into(holder.icon);
        // Default label puts reward and currency on two lines, e.g. 2000 and its currency code;
        // the icon is cleared because a recycled holder may still show an earlier row's icon.
        holder.openButton.setText(offer.getOfferedReward() + "\n" + offer.getOfferedRewardCurrency());
        holder.openButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Any state other than the two checked below keeps the default label.
        Offers.ClickState state = OfferRepository.getInstance().getClickState(offer.getOfferId());
        if (state == Offers.ClickState.CLICKED_BUT_NOT_OFFERED_YET) {
            holder.openButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_satoshi_processing, 0, 0, 0);
            holder.openButton.setText(offer.getOfferedReward() + "\n" + offer.getOfferedRewardCurrency() + "\n" + "Processing");
        } else if (state == Offers.ClickState.OFFER_REWARDED) {
            holder.openButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_satoshi_rewrded, 0, 0, 0);
            holder.openButton.setText(offer.getOfferedReward() + "\n" + offer.getOfferedRewardCurrency() + "\n" + "Rewarded");
        }

        // The null listener in the else branch matters because a recycled holder would otherwise
        // keep the click listener of an earlier unrewarded row.
        if (state != Offers.ClickState.OFFER_REWARDED) {
            holder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ConnectivityReceiver.isConnected()) {
                        Toast.makeText(activity, view.getContext().getString(R.string.err_no_internet), Toast.LENGTH_LONG).show();
                    } else {
                        AppUtils.logEvent(activity,"my_offer_clicked",offer.getOfferRewardTitle(),"");
                        // The click is recorded as pending before the link opens, so the row shows
                        // Processing when it is bound again.
                        ClickRecord record = new ClickRecord();
                        record.setClickedAt(System.currentTimeMillis());
                        record.setOfferId(offer.getOfferId());
                        // A reward that is not a plain number, such as "2,000" or null, makes
                        // parsing throw, and the amount falls back to 2000.
                        try {
                            record.setAmount(Double.parseDouble(offer.getOfferedReward()));
                        }catch (Exception ex){
                            record.setAmount(2000);
                        }
                        record.setCurrencyCode(offer.getOfferedRewardCurrency());
                        record.setState(Offers.ClickState.CLICKED_BUT_NOT_OFFERED_YET);

                        OfferRepository.getInstance().recordClick(record);

                        String offerUrlEncodedPackage = offer.getOfferedPackage();

                        // An empty package still records the click but opens nothing and leaves
                        // the activity open.
                        if (!TextUtils.isEmpty(offerUrlEncodedPackage)) {
                            try {
                                // A value with a URL scheme opens in a browser; anything else is
                                // treated as a Play Store package name.
                                if (URLUtil.isValidUrl(offerUrlEncodedPackage)) {
                                    // Launch the url in browser mode
                                    Intent offerBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(offerUrlEncodedPackage));
                                    activity.startActivity(offerBrowserIntent);
                                } else {
                                    // Flags keep the store page out of the back stack and open it
                                    // in its own task.
                                    Intent offerGooglePlayAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+offerUrlEncodedPackage));
                                    offerGooglePlayAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    try {
                                        activity.startActivity(offerGooglePlayAppIntent);
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        // Without an app that handles the market scheme, the same
                                        // package opens on the web store page instead.
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+offerUrlEncodedPackage)));
                                    }
                                }
                                // Event name is a prefix plus the first eight characters of the
                                // title, e.g. "Free Coins Pack" gives my_ofr_opn_Free Coi; shorter
                                // titles are used whole.
                                AppUtils.logEvent(activity,"my_ofr_opn_"+ offer.getOfferRewardTitle().substring(0,Math.min(8, offer.getOfferRewardTitle().length())),offer.getOfferRewardTitle(),"");
                                // Reached only if no launch threw; any exception, including a
                                // missing browser, skips this logging and finishing and is
                                // swallowed.
                                activity.finish();
                            } catch (Exception ignore) {

                            }
                        }
                    }
                }
            });
        } else {
            holder.openButton.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data exists.
        if (offers == null || offers.size() < 1) {
            return 0;
        }

        return offers.size();
    }

    /**
     * Looks up the row views once per holder so that binding doesn't search the layout again.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView header;
        TextView subHeader;
        Button openButton;
        ImageView icon;

        public OfferViewHolder(View view) {
            super(view);
            header = (TextView) view.findViewById(R.id.header);
            subHeader = (TextView) view.findViewById(R.id.sub_header);
            openButton = (Button) view.findViewById(R.id.offer_open);
            icon = (ImageView) view.findViewById(R.id.img);
        }
    }
}
