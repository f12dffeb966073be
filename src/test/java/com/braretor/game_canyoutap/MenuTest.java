/*
 * Drives A002Main's sliding menu the way a player does, through the header button and the list
 * adapter's row views. Each row is then checked by what follows the click: the fragment in the
 * main holder and the header title, the intent queued on the activity, or the latest dialog. The
 * last test covers the static GlobalVars.clickCount counter. Every test starts its own main screen
 * through Screens.startMain.
 */
package com.braretor.game_canyoutap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.GlobalVars;
import com.dalsara.dalsara_lib.baseactivity.A007Intro;
import com.dalsara.dalsara_lib.baseactivity.A008Background;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sliding menu's rows, handed to A002Main.onSettingSelected, and the handlers and ad counter
 * behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Opens the menu and clicks a row as the player does. */
    private static void clickRow(A002Main main, int position) {
        // The header's left button opens the menu, so the list must be shown before a row can be
        // clicked.
        main.findViewById(R.id.header_tv_left).performClick();
        ListView list = (ListView) main.findViewById(R.id.a005_listview);
        // getView with a null convert view builds a new row, and clicking that row only works if
        // the adapter wires the listener in getView.
        list.getAdapter().getView(position, null, list).findViewById(R.id.item_settings_layout_data).performClick();
        Screens.idle();
        // The stored SHARED_MENU_INDEX shows that the click reached A002Main and not just the row
        // view.
        assertEquals(position, Screens.prefs().getPreferenceIntValue(Constant.SHARED_MENU_INDEX, -1));
    }

    private static Fragment mainFragment(A002Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main_holder);
    }

    private static String title(A002Main main) {
        return ((TextView) main.findViewById(R.id.header_tv_title)).getText().toString();
    }

    private static String messageOfLatestDialog() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void screenRowsSwapTheScreenSetTheTitleAndCloseTheMenu() {
        A002Main main = Screens.startMain();
        // Each row holds the menu position, the fragment class expected in the main holder and the
        // title string. Row 2 comes last so that the loop ends back on the ready screen, which
        // takes the app name as its title.
        Object[][] rows = {{1, A007Intro.class, R.string.introduction}, {3, A004GetHints.class, R.string.get_gold},
                {4, A006Settings.class, R.string.settings}, {16, A008Background.class, R.string.about},
                {2, A003Ready.class, R.string.app_name}};
        for (Object[] row : rows) {
            clickRow(main, (Integer) row[0]);
            assertEquals(row[1], mainFragment(main).getClass());
            assertEquals(main.getString((Integer) row[2]), title(main));
            // A gone menu holder means that choosing a screen also closed the menu.
            assertEquals(View.GONE, main.findViewById(R.id.fragment_menu_holder).getVisibility());
        }
    }

    @Test
    public void linkRowsOpenPagesAndMails() {
        A002Main main = Screens.startMain();
        String[][] pages = {{"6", "market://search?q=pub:Sample Studio"}, {"9", "https://apps-blog.example/"},
                {"11", "market://details?id=com.braretor.game_canyoutap"}};
        for (String[] page : pages) {
            clickRow(main, Integer.parseInt(page[0]));
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // intent started by its own click.
            assertEquals(page[1], shadowOf(main).getNextStartedActivity().getDataString());
        }

        clickRow(main, 12);
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertEquals("Can You Tap - Report", report.getStringExtra(Intent.EXTRA_SUBJECT));

        clickRow(main, 13);
        assertEquals(Constant.URL_PLAY_APP_WEB_DEFAULT + "com.braretor.game_canyoutap",
                shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        clickRow(main, 14);
        assertEquals("Can You Tap - Comment", shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void marketLinksWithNoAppToOpenThemDoNothing() {
        // With checkActivities on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException. The asserts below expect main to swallow that exception,
        // record no intent and keep running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        A002Main main = Screens.startMain();
        clickRow(main, 6);
        clickRow(main, 11);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void lastRowAsksToExit() {
        A002Main main = Screens.startMain();
        clickRow(main, 17);
        assertEquals(main.getString(R.string.doyouwanttoexit), messageOfLatestDialog());
    }

    @Test
    public void bannerShowsOnlineAndAdRowsWarnOffline() {
        A002Main main = Screens.startMain();
        LinearLayout ads = (LinearLayout) main.findViewById(R.id.layout_ads);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // Online, the banner holder shows and holds exactly one ad view.
        assertEquals(1, ads.getChildCount());

        Screens.goOffline();
        // A new main is started so that the offline state is read from the beginning.
        main = Screens.startMain();
        assertEquals(View.GONE, main.findViewById(R.id.layout_ads).getVisibility());
        for (int row : new int[]{7, 15}) {
            clickRow(main, row);
            assertEquals(main.getString(R.string.error_msg_network_ads), messageOfLatestDialog());
            // The dialog is dismissed so that the next row's dialog is the only one showing.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void gamesHandlersFindNoSignedInPlayer() {
        A002Main main = Screens.startMain();
        // Ready-screen positions 2 and 3 give a toast when no player is signed in. Position 6
        // gives a sign-in error dialog, and position 8 opens the publisher search with no sign-in
        // needed.
        for (int position : new int[]{2, 3}) {
            // The toast record is cleared so that each position's toast is read on its own.
            ShadowToast.reset();
            main.onBaseListenerItemClick(TypeFragment.A003Ready, position, null);
            assertEquals(main.getString(R.string.you_not_login), ShadowToast.getTextOfLatestToast());
        }
        main.onBaseListenerItemClick(TypeFragment.A003Ready, 6, null);
        assertEquals(main.getString(R.string.signin_other_error), messageOfLatestDialog());
        main.onBaseListenerItemClick(TypeFragment.A003Ready, 8, null);
        assertEquals("market://search?q=pub:Sample Studio", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void clickCounterResetsAtTheAdThresholdAndTheBonusClicksRaiseIt() {
        A002Main main = Screens.startMain();
        // One below SIZE_SHOW_ADS, so a single updateClickCount reaches the threshold and resets
        // the count to 0.
        GlobalVars.clickCount = Constant.SIZE_SHOW_ADS - 1;
        main.updateClickCount();
        assertEquals(0, GlobalVars.clickCount);

        main.count10Click();
        // The test accepts either outcome of each bonus: 11 or 21 from 0 for count10Click, and 21
        // or 31 for count20Click.
        assertTrue(GlobalVars.clickCount == 11 || GlobalVars.clickCount == 21);
        // The count is reset first so that count20Click is also measured from 0.
        GlobalVars.clickCount = 0;
        main.count20Click();
        assertTrue(GlobalVars.clickCount == 21 || GlobalVars.clickCount == 31);
    }
}
