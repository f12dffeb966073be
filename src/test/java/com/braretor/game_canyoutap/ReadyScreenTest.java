/*
 * Clicks the ready screen's buttons inside A002Main and checks the result: the intent started, the
 * fragment and title swapped in, or the stored sound setting and its icon. Each button ends in
 * onBaseListenerItemClick, so some tests call that directly with a position. Two tests control the
 * environment: one rebuilds the ready fragment's view, and one registers a YouTube app resolver.
 */
package com.braretor.game_canyoutap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsara.dalsara_lib.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The ready screen's buttons, handed to A002Main.onBaseListenerItemClick.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadyScreenTest {

    private static String title(A002Main main) {
        return ((TextView) main.findViewById(R.id.header_tv_title)).getText().toString();
    }

    @Test
    public void playStartsTheGameAndFinishesMain() {
        A002Main main = Screens.startMain();
        // Play starts A004Play and finishes main, so the menu is not left under the game.
        main.findViewById(R.id.a003_btn_play).performClick();
        assertEquals(A004Play.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void getGoldAndSettingsSwapInTheirScreens() {
        A002Main main = Screens.startMain();
        main.findViewById(R.id.a003_btn_get_gold).performClick();
        Screens.idle();
        // isShown is true only if the view is attached and visible, which proves the get-gold
        // fragment is now on screen.
        assertTrue(main.findViewById(R.id.a004_tv_bestapp).isShown());
        assertEquals(main.getString(R.string.get_gold), title(main));

        // Position 4 of the ready screen is the settings entry.
        main.onBaseListenerItemClick(com.dalsara.dalsara_lib.model.TypeFragment.A003Ready, 4, null);
        Screens.idle();
        assertTrue(main.findViewById(R.id.a006_tv_sound).isShown());
        assertEquals(main.getString(R.string.settings), title(main));
    }

    @Test
    public void theBannerReturnsWhenTheReadyViewIsMadeAgain() {
        A002Main main = Screens.startMain();
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment ready = manager.findFragmentById(R.id.fragment_main_holder);
        // Detaching and re-attaching the same fragment destroys its view and builds it again. The
        // ad must then be added back exactly once, neither lost nor doubled.
        manager.beginTransaction().detach(ready).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(ready).commit();
        manager.executePendingTransactions();
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.layout_ads)).getChildCount());
    }

    @Test
    public void rateShareAndHowToPlayOpenTheirPages() {
        A002Main main = Screens.startMain();
        main.findViewById(R.id.a003_btn_rate).performClick();
        assertEquals("market://details?id=com.braretor.game_canyoutap", shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.a003_btn_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Constant.URL_PLAY_APP_WEB_DEFAULT + "com.braretor.game_canyoutap", share.getStringExtra(Intent.EXTRA_TEXT));

        // With no app able to open vnd.youtube links, how-to-play falls back to the web page.
        main.findViewById(R.id.a003_btn_how_to_play).performClick();
        assertEquals("https://www.youtube.com/watch?v=sqKc99NMSgw", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void howToPlayUsesTheYoutubeAppWhenInstalled() {
        A002Main main = Screens.startMain();
        Intent app = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("vnd.youtube:sqKc99NMSgw"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.google.android.youtube";
        info.activityInfo.name = "Player";
        // The resolve info is matched against the app's intent by action and data, so this intent
        // must be the one the app builds. Any other intent would leave the web fallback in place.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(app, info);

        main.findViewById(R.id.a003_btn_how_to_play).performClick();
        assertEquals("vnd.youtube:sqKc99NMSgw", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void soundButtonFlipsTheSettingAndIconAndPlaysOnlyWhenTurnedOn() {
        // Recording starts before main is built, so no player the screen creates is missed.
        List<MediaPlayer> players = Screens.recordPlayers();
        A002Main main = Screens.startMain();
        ImageView sound = (ImageView) main.findViewById(R.id.a003_btn_sound);
        // The button starts muted because the sound setting is unset.
        assertEquals(R.drawable.btn_mute_l_on_off, shadowOf(sound.getDrawable()).getCreatedFromResId());

        sound.performClick();
        assertTrue(Screens.prefs().getPreferenceBooleanValue(Constant.SHARE_SOUND));
        assertEquals(R.drawable.btn_sound_l_on_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // Turning sound on creates and plays exactly one player.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());

        sound.performClick();
        assertEquals(false, Screens.prefs().getPreferenceBooleanValue(Constant.SHARE_SOUND));
        assertEquals(R.drawable.btn_mute_l_on_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // Turning sound off plays nothing: the count stays at 1.
        assertEquals(1, players.size());
    }
}
