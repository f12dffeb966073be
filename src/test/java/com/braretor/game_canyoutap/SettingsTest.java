/*
 * Opens A006Settings from the ready screen and checks its toggles and entries. Each toggle's
 * stored preference, label and left icon must agree. Turning an option on gives feedback: a played
 * sound or a 200 ms vibration. Each entry must start the expected page or share intent from
 * A002Main.
 */
package com.braretor.game_canyoutap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.TextView;

import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The settings screen (A006Settings): stored toggles and the entries it hands to A002Main.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static A002Main openSettings() {
        A002Main main = Screens.startMain();
        // Position 4 on the ready screen opens settings, the same entry ReadyScreenTest uses.
        main.onBaseListenerItemClick(TypeFragment.A003Ready, 4, null);
        Screens.idle();
        return main;
    }

    private static void assertToggle(TextView toggle, int text, int icon) {
        assertEquals(toggle.getContext().getString(text), toggle.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, where the toggle's icon sits.
        assertEquals(icon, shadowOf(toggle.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void togglesShowTheStoredValuesStoreChangesAndGiveFeedback() {
        // Sound is stored on before the screen opens, so its starting label shows the stored
        // value. Vibrate stays unset and so reads off.
        Screens.prefs().setPreferenceBooleanValue(Constant.SHARE_SOUND, true);
        List<MediaPlayer> players = Screens.recordPlayers();
        A002Main main = openSettings();
        TextView sound = (TextView) main.findViewById(R.id.a006_tv_sound);
        TextView vibrate = (TextView) main.findViewById(R.id.a006_tv_vibrate);
        assertToggle(sound, R.string.sound_on, R.drawable.btn_sound_on_off);
        assertToggle(vibrate, R.string.vibrate_off, R.drawable.btn_vibrate_off_on_off);

        sound.performClick();
        assertFalse(Screens.prefs().getPreferenceBooleanValue(Constant.SHARE_SOUND));
        assertToggle(sound, R.string.sound_off, R.drawable.btn_mute_on_off);
        // Turning sound off plays nothing, so no player is created.
        assertTrue(players.isEmpty());
        sound.performClick();
        assertTrue(Screens.prefs().getPreferenceBooleanValue(Constant.SHARE_SOUND));
        // Turning sound back on plays a feedback sound right away.
        assertTrue(players.get(0).isPlaying());

        vibrate.performClick();
        assertTrue(Screens.prefs().getPreferenceBooleanValue(Constant.SHARE_VIBRATE));
        assertToggle(vibrate, R.string.vibrate_on, R.drawable.btn_vibrate_on_on_off);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // Turning vibrate on vibrates for 200 ms.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void entriesOpenTheirPages() {
        A002Main main = openSettings();
        // These two arrays pair up by index: each entry and the page it must open.
        int[] items = {R.id.a006_tv_rate, R.id.a006_tv_more, R.id.a006_tv_website, R.id.a006_tv_like_on_facebook};
        String[] pages = {"market://details?id=com.braretor.game_canyoutap", "market://search?q=pub:Sample Studio",
                "https://website.example/", "https://www.facebook.com/examplepage"};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(pages[i], shadowOf(main).getNextStartedActivity().getDataString());
        }
        main.findViewById(R.id.a006_tv_share).performClick();
        assertEquals(Constant.URL_PLAY_APP_WEB_DEFAULT + "com.braretor.game_canyoutap",
                shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }
}
