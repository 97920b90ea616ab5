/*
 * Checks the reward and update dialogs driven by the remote database by advancing the main
 * looper's clock. MESSAGES is a template whose three %s slots fill reward_msg_show,
 * reward_msg_show_time and update_version, in that order.
 */
package com.zalbenix;

import com.earnfree.mine.litecoin.bot.R;
import com.zalbenix.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemoteMessagesTest extends AppTestCase {

    private static final String MESSAGES = "{'miner-app.example': {'ltcminer_robot': {"
            + "'reward': {'reward_msg_show': '%s', 'reward_msg': 'Rate us for a bonus', 'reward_amount': '5000',"
            + " 'reward_msg_show_time': '%s'}, 'update': {'update_version': '%s', 'update_msg': 'A new version is out',"
            + " 'update_msg_package': 'com.example.newer'}}}}";

    /**
     * Advances the main looper clock in one step, running every task that falls due.
     */
    private static void wait(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void rewardMessageShowsAfterItsTimeAddsItsRewardOnceAndOpensStore() throws Exception {
        database(String.format(MESSAGES, "Yes", "5", "1"));
        MainActivity activity = startMain();
        // Here, with show time 5, no dialog shows at 19 seconds and the reward dialog shows at 20.
        wait(19);
        assertEquals("", dialog());
        wait(1);
        assertTrue(dialog().contains("REWARD\nRate us for a bonus\nGET REWARD\nLATER\n"));

        // GET REWARD opens this app's store page and adds reward_amount to the empty balance: 0 +
        // 5000 = 5000.
        clickDialog("GET REWARD");
        assertEquals("market://details?id=com.earnfree.mine.litecoin.bot",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(screen(activity).contains("5000.00 Satoshi\n"));
        // A fresh start with the same data shows no dialog within 60 seconds, so the reward is
        // offered once.
        startMain();
        wait(60);
        assertEquals("", dialog());
    }

    @Test
    public void updateMessageShowsAfterTwoSecondsAndOpensStore() throws Exception {
        database(String.format(MESSAGES, "No", "30", "15"));
        MainActivity activity = startMain();
        wait(2);
        assertTrue(dialog().contains("Update App\nA new version is out\n"));

        clickDialog("Get Update Now");
        // The store link uses the package from update_msg_package.
        assertEquals("market://details?id=com.example.newer", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void messagesShowOnlyWhenMeantAndAtTheirTime() throws Exception {
        database(String.format(MESSAGES, "No", "8", "14"));
        startMain();
        // With the reward switched off and update_version 14, nothing shows in 60 seconds, while
        // 15 in the test above brings the update dialog.
        wait(60);
        assertEquals("", dialog());

        database(String.format(MESSAGES, "Yes", "8", "14"));
        startMain();
        // With the reward switched on and show time 8, nothing shows at 7 seconds and the dialog
        // shows at 8.
        wait(7);
        assertEquals("", dialog());
        wait(1);
        assertTrue(dialog().contains("Rate us for a bonus"));
    }
}
