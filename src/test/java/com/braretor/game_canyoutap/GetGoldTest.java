/*
 * Robolectric tests of the get gold screen hosted in A002Main. Each item is clicked through its
 * view, and the gold balance is read back from Constant.SHARE_POINT. Rewards and one-time flags
 * persist in shared preferences, so reopen rebuilds the screen to prove that hidden items stay
 * hidden, and the timed ad item is tested by moving its stored timestamp back. Started intents are
 * read from the activity shadow, one per click.
 */
package com.braretor.game_canyoutap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The get gold screen (A004GetHints): rewards stored under "_share_point" and the pages and
 * purchases behind its items.
 */
@RunWith(RobolectricTestRunner.class)
public class GetGoldTest {

    private static A002Main openGetGold() {
        A002Main main = Screens.startMain();
        reopen(main);
        return main;
    }

    /** Builds the get gold screen anew, as the ready screen's button does. */
    private static void reopen(A002Main main) {
        // Sends the click through the host's BaseListener callback, tagged A003Ready with position
        // 1; no data is needed.
        main.onBaseListenerItemClick(TypeFragment.A003Ready, 1, null);
        Screens.idle();
    }

    private static int gold() {
        // A default of 0 means no reward has been stored yet.
        return Screens.prefs().getPreferenceIntValue(Constant.SHARE_POINT, 0);
    }

    private static void click(A002Main main, int id) {
        main.findViewById(id).performClick();
        Screens.idle();
    }

    @Test
    public void adItemPaysFiveThenHidesForThreeMinutes() {
        A002Main main = openGetGold();
        TextView ads = (TextView) main.findViewById(R.id.a004_tv_ads);
        // The label carries the reward amount as a format argument, 5 here.
        assertEquals(main.getString(R.string.get_gold_plus, 5), ads.getText().toString());
        click(main, R.id.a004_tv_ads);
        assertEquals(5, gold());
        assertEquals("+5 " + main.getString(R.string.gold), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ads.getVisibility());

        // SHARE_SHOW_ADS holds the click time as a string of milliseconds; moving it back
        // simulates elapsed time without waiting.
        long shown = Long.parseLong(Screens.prefs().getPreferenceValue(Constant.SHARE_SHOW_ADS));
        // 170,000 ms is two minutes fifty seconds, under three minutes, so the item stays hidden;
        // moving back 180,000 ms makes at least three minutes pass and the item shows again.
        Screens.prefs().setPreferenceValue(Constant.SHARE_SHOW_ADS, String.valueOf(shown - 170_000));
        reopen(main);
        assertEquals(View.GONE, main.findViewById(R.id.a004_tv_ads).getVisibility());
        Screens.prefs().setPreferenceValue(Constant.SHARE_SHOW_ADS, String.valueOf(shown - 180_000));
        reopen(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.a004_tv_ads).getVisibility());
    }

    @Test
    public void specialItemPaysHundredOnce() {
        A002Main main = openGetGold();
        // Clicked twice: a total of 100 shows that the second click pays nothing.
        click(main, R.id.a004_tv_special);
        click(main, R.id.a004_tv_special);
        assertEquals(100, gold());
        assertEquals(View.GONE, main.findViewById(R.id.a004_tv_special).getVisibility());
        // The item is still gone after a rebuild, so its claimed state comes from storage rather
        // than from the old view.
        reopen(main);
        assertEquals(View.GONE, main.findViewById(R.id.a004_tv_special).getVisibility());
    }

    @Test
    public void websiteBlogAndFacebookPayTwentyOnceAndOpenTheirPages() {
        A002Main main = openGetGold();
        int[] items = {R.id.a004_tv_website, R.id.a004_tv_blog, R.id.a004_tv_like_facebook};
        // The page each item opens, in the same order as items.
        String[] pages = {"https://website.example/", "http://blog.example/", "https://www.facebook.com/examplepage"};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            click(main, items[i]);
            // Rewards add up to 20, then 40, then 60; two clicks per item still add 20 only once.
            assertEquals(20 * (i + 1), gold());
            // Two reads for two clicks: the second click still opens the page even though it pays
            // nothing.
            assertEquals(pages[i], shadowOf(main).getNextStartedActivity().getDataString());
            assertEquals(pages[i], shadowOf(main).getNextStartedActivity().getDataString());
        }

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(main.getPackageManager()).installPackage(facebook);
        click(main, R.id.a004_tv_like_facebook);
        assertEquals("fb://page/000000000000000", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineWebsiteShowsTheNetworkErrorAndPaysNothing() {
        A002Main main = openGetGold();
        // With the connection gone, the website item must refuse before doing anything else.
        Screens.goOffline();
        click(main, R.id.a004_tv_website);
        // The error toast, zero gold, no started activity and an unset SHARE_WEBSITE flag together
        // show that the click was refused before any reward or page.
        assertEquals(main.getString(R.string.error_msg_network), ShadowToast.getTextOfLatestToast());
        assertEquals(0, gold());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(Screens.prefs().getPreferenceBooleanValue(Constant.SHARE_WEBSITE));
    }

    @Test
    public void buyGoldListsThePacksAndBestAppOpensTheStore() {
        A002Main main = openGetGold();
        click(main, R.id.a004_tv_buy_gold);
        // The packs come from array_buy_gold; matching the count and one entry ties the dialog's
        // list to that resource.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String[] packs = main.getResources().getStringArray(R.array.array_buy_gold);
        assertEquals(packs.length, dialog.getListView().getAdapter().getCount());
        assertEquals(packs[3], dialog.getListView().getAdapter().getItem(3));

        click(main, R.id.a004_tv_bestapp);
        // Opens a store search by publisher. isShown afterwards proves this item is not hidden
        // after use, unlike the rewarded ones.
        assertEquals("market://search?q=pub:Sample Studio", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.findViewById(R.id.a004_tv_bestapp).isShown());
    }
}
