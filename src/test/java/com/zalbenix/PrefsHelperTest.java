/*
 * Checks PrefsHelper's typed accessors: a missing double returns the given default and a missing
 * string list comes back empty. After writing, the double and a list come back equal, and the list
 * entries hold quotes, a colon and a comma followed by a space, which list storage must keep
 * intact.
 */
package com.zalbenix;

import com.zalbenix.support.AppUtils;
import com.zalbenix.support.PrefsHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PrefsHelperTest extends AppTestCase {

    @Test
    public void doublesAndStringListsRoundTripWithDefaultsWhenMissing() {
        PrefsHelper prefs = AppUtils.getPrefs(null);
        assertEquals(7.5, prefs.getDouble("pref_satoshi_count", 7.5), 0);
        assertTrue(prefs.getStringList("pref_clicked_offer_reward_list").isEmpty());

        prefs.putDouble("pref_satoshi_count", 1234.56);
        prefs.putStringList("pref_clicked_offer_reward_list", new ArrayList<>(Arrays.asList("{\"a\":1}", "b, c")));
        assertEquals(1234.56, prefs.getDouble("pref_satoshi_count", 0), 0);
        assertEquals(Arrays.asList("{\"a\":1}", "b, c"), prefs.getStringList("pref_clicked_offer_reward_list"));
    }
}
