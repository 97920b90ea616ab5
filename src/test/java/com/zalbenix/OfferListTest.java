/*
 * Exercises OfferActivity's list and the click-to-reward cycle. Offers come from the JSON
 * database, and each click is stored as a ClickRecord in the pref_clicked_offer_reward_list
 * preference. Clicks more than a day old are paid into the balance when the main screen starts.
 * The tests also check that the list closes itself with a toast when it has nothing to show, the
 * device is offline, or the database cannot be read.
 */
package com.zalbenix;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.earnfree.mine.litecoin.bot.R;
import com.zalbenix.activity.OfferActivity;
import com.zalbenix.model.ClickRecord;
import com.zalbenix.support.AppUtils;
import com.zalbenix.support.OfferRepository;
import com.zalbenix.support.Offers.ClickState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfferListTest extends AppTestCase {

    /**
     * Of the four offers, only o1 and o4 have offer_show_now 'Yes'. o2 says 'No' and o3 lacks the
     * key, so neither may appear in the list.
     */
    private static final String OFFERS = "{'offers-app.example': {'ltcminer_robot': {'offeres': {"
            + "'o1': {'offer_id': 'o1', 'offer_reward_title': 'Install Wallet App', 'offered_reward_msg': 'Open it once',"
            + " 'offered_reward': '500', 'offered_reward_currency': 'Satoshi', 'offer_show_now': 'Yes',"
            + " 'offered_pacakge': 'https://offers.example/wallet', 'offer_prod_img': 'https://offers.example/w.png'},"
            + "'o2': {'offer_id': 'o2', 'offer_reward_title': 'Hidden Game Offer', 'offer_show_now': 'No'},"
            + "'o3': {'offer_id': 'o3', 'offer_reward_title': 'Draft Offer Without Show Now'},"
            + "'o4': {'offer_id': 'o4', 'offer_reward_title': 'Rate The App', 'offered_reward': '100',"
            + " 'offered_reward_currency': 'Satoshi', 'offer_show_now': 'Yes', 'offered_pacakge': 'com.example.rate'}}}}}";

    /**
     * The RecyclerView gets no real layout here, so measure and layout are forced to make its rows
     * exist for reading and clicking.
     */
    private static OfferActivity openList() {
        OfferActivity activity = Robolectric.buildActivity(OfferActivity.class).setup().get();
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.offer_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return activity;
    }

    @Test
    public void offerListShowsTheOffersToShowNow() throws Exception {
        database(OFFERS);
        String screen = screen(openList());

        assertTrue(screen.contains("Install Wallet App\nOpen it once\n500\nSatoshi\n"));
        assertFalse(screen.contains("Hidden Game Offer") || screen.contains("Draft Offer"));
    }

    @Test
    public void aRowReboundToAnotherOfferShowsAndOpensOnlyThatOffer() throws Exception {
        database(OFFERS);
        ClickRecord rewarded = new ClickRecord();
        rewarded.setOfferId("o4");
        rewarded.setState(ClickState.OFFER_REWARDED);
        // o4 is recorded as rewarded before the list opens, so its row differs from o1's.
        OfferRepository.getInstance().recordClick(rewarded);
        OfferActivity activity = openList();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.offer_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);

        // Swaps the offers of the two rows. The row rebound to position 1 must start nothing when
        // clicked, and the row rebound to position 0 must carry no left drawable, so a row keeps
        // nothing from the offer it showed before.
        adapter.bindViewHolder(first, 1);
        first.itemView.findViewById(R.id.offer_open).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        adapter.bindViewHolder(second, 0);
        assertNull(((Button) second.itemView.findViewById(R.id.offer_open)).getCompoundDrawables()[0]);
    }

    @Test
    public void offerClickIsRecordedOpensTheOfferAndIsPaidAfterADay() throws Exception {
        database(OFFERS);
        OfferActivity activity = openList();
        // findViewById returns the first open button in the hierarchy.
        activity.findViewById(R.id.offer_open).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://offers.example/wallet", opened.getDataString());
        // Opening an offer views its URL and finishes the list.
        assertTrue(activity.isFinishing());
        assertTrue(screen(openList()).contains("500\nSatoshi\nProcessing"));

        // 25 hours is past the one-day wait, so the next main start pays the 500 and the list
        // shows the offer as Rewarded.
        ageClicks(25);
        assertTrue(screen(startMain()).contains("500.00 Satoshi\n"));
        assertTrue(screen(openList()).contains("500\nSatoshi\nRewarded"));
    }

    /** Moves every recorded click this many hours into the past. */
    private static void ageClicks(int hours) {
        // Each stored entry is a ClickRecord as JSON. hours * 3600000L is computed in long, so 25
        // hours moves clickedAt back by 90,000,000 ms and large hour counts cannot overflow int.
        ArrayList<String> aged = new ArrayList<>();
        for (String json : AppUtils.getPrefs(null).getStringList("pref_clicked_offer_reward_list")) {
            ClickRecord record = AppUtils.getJsonMapper().fromJson(json, ClickRecord.class);
            record.setClickedAt(record.getClickedAt() - hours * 3600000L);
            aged.add(AppUtils.getJsonMapper().toJson(record));
        }
        AppUtils.getPrefs(null).putStringList("pref_clicked_offer_reward_list", aged);
    }

    /**
     * Records an unpaid click stamped with the current time, without going through the list.
     */
    private static void click(String offerId, double amount) {
        ClickRecord record = new ClickRecord();
        record.setOfferId(offerId);
        record.setAmount(amount);
        record.setClickedAt(System.currentTimeMillis());
        record.setState(ClickState.CLICKED_BUT_NOT_OFFERED_YET);
        OfferRepository.getInstance().recordClick(record);
    }

    @Test
    public void clicksOlderThanADayArePaidOnceAndNewerOnesWait() {
        click("old", 500);
        ageClicks(25);
        click("new", 300);

        // Only the 25-hour-old click is paid (500, not 500 + 300 = 800), and the payout is
        // announced on screen. The second start leaves the balance at 500, so a click is paid
        // once.
        String paid = screen(startMain());
        assertTrue(paid.contains("500.00 Satoshi\n") && paid.contains("Offer reward added: 500.0 Satoshi"));
        assertTrue(screen(startMain()).contains("500.00 Satoshi\n"));
        assertEquals(ClickState.OFFER_REWARDED, OfferRepository.getInstance().getClickState("old"));
        assertEquals(ClickState.CLICKED_BUT_NOT_OFFERED_YET, OfferRepository.getInstance().getClickState("new"));
        // An id with no record reads as NOT_CLICKED_YET.
        assertEquals(ClickState.NOT_CLICKED_YET, OfferRepository.getInstance().getClickState("other"));
    }

    @Test
    public void noOffersOfflineOrDatabaseErrorSayWhyAndCloseTheList() throws Exception {
        // With no database file, the list finishes with the no-offer toast.
        assertTrue(openList().isFinishing());
        assertEquals("No offer is available now, try again later", ShadowToast.getTextOfLatestToast());

        database("{not json");
        assertTrue(openList().isFinishing());
        // For malformed JSON, the parser's message reaches the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Unexpected character"));

        database(OFFERS);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the list finishes with the no-offer toast even though the offers
        // are valid.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(openList().isFinishing());
        assertEquals("No offer is available now, try again later", ShadowToast.getTextOfLatestToast());
    }
}
