/*
 * Robolectric tests of the first screens: the launcher activity named in the manifest, its timed
 * hand-off to A002Main, the main screen's header, sliding menu and settings list, and the exit
 * dialog on back. The splash test follows the real path, reusing the intent the splash screen
 * started to build the main screen; the other tests start A002Main through Screens.startMain.
 */
package com.braretor.game_canyoutap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.GlobalVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: the launcher screen as the manifest names it, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsVersionThenGoesToTheMainScreen() {
        GlobalVars app = (GlobalVars) RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the launcher entry from the manifest, so this checks
        // the manifest rather than assuming which activity comes first.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(A001SplashScreen.class.getName(), launch.getComponent().getClassName());

        A001SplashScreen splash = Robolectric.buildActivity(A001SplashScreen.class, launch).setup().get();
        // Right after setup, the splash shows its version label and has not finished.
        assertEquals("Version: 1.0", ((TextView) splash.findViewById(R.id.a001_version)).getText().toString());
        assertFalse(splash.isFinishing());

        // Advances the main looper's clock by 500 ms so the splash's delayed hand-off runs; after
        // that, the next started activity is A002Main and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(A002Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from next keeps whatever the splash put on the intent.
        A002Main main = Robolectric.buildActivity(A002Main.class, next).setup().get();
        Screens.idle();
        assertTrue(main.findViewById(R.id.a003_btn_play).isShown());
    }

    @Test
    public void backOnTheSplashScreenFinishesIt() {
        A001SplashScreen splash = Robolectric.buildActivity(A001SplashScreen.class).setup().get();
        // Both down and up are sent, as a real key press gives, so the default back handling
        // finishes the activity.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsTitleGoldAndTheMenuThatTheLeftButtonToggles() {
        A002Main main = Screens.startMain();
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.header_tv_title)).getText().toString());
        // a003_tv_level shows 0 while nothing is stored in preferences yet.
        assertEquals("0", ((TextView) main.findViewById(R.id.a003_tv_level)).getText().toString());

        // The menu holder starts GONE; each tap on the header's left button flips it, and the
        // second tap at the end closes it again.
        View menu = main.findViewById(R.id.fragment_menu_holder);
        assertEquals(View.GONE, menu.getVisibility());
        main.findViewById(R.id.header_tv_left).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());

        ListView list = (ListView) main.findViewById(R.id.a005_listview);
        String[] rows = main.getResources().getStringArray(R.array.arr_settings_text);
        // 18 rows. Headers at positions 0, 5 and 8 show their group layout and put the label in
        // item_settings_group; other rows hide that layout and use item_settings_content.
        assertEquals(18, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // getView with a null convertView inflates a new row for each position, so no recycled
            // row carries an earlier state.
            View row = list.getAdapter().getView(i, null, list);
            boolean header = i == 0 || i == 5 || i == 8;
            assertEquals(header ? View.VISIBLE : View.GONE, row.findViewById(R.id.item_settings_layout_group).getVisibility());
            int label = header ? R.id.item_settings_group : R.id.item_settings_content;
            assertEquals(rows[i], ((TextView) row.findViewById(label)).getText().toString());
        }

        main.findViewById(R.id.header_tv_left).performClick();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void backKeyOpensExitDialogWhoseCancelStaysAndOkFinishes() {
        A002Main main = Screens.startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // onKeyDown is called directly; true means the back key was consumed and the activity did
        // not close.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.doyouwanttoexit), shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // A second back opens a new dialog, which is fetched again because the first was
        // dismissed; its positive button finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(main.isFinishing());
    }
}
