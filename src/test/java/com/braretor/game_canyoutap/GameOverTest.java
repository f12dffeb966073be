/*
 * Robolectric tests that start A007GameOver with a score extra and check what it shows, what it
 * stores as the best and where each exit leads. The best lives in shared preferences reached
 * through Screens.prefs(), so each test sets or reads "_best" there directly.
 */
package com.braretor.game_canyoutap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A007GameOver, as A004Play starts it with the score.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    private static A007GameOver gameOver(int score) {
        // Uses Robolectric's application context, so no other activity has to exist to build the
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), A007GameOver.class).putExtra("score", score);
        // setup() runs create, start and resume, so initData has already filled both views when
        // this returns.
        return Robolectric.buildActivity(A007GameOver.class, intent).setup().get();
    }

    private static void assertShown(A007GameOver screen, String score, String best) {
        assertEquals(score, ((TextView) screen.findViewById(R.id.a007_tv_score)).getText().toString());
        assertEquals(best, ((TextView) screen.findViewById(R.id.a007_tv_best)).getText().toString());
    }

    private static void assertStartsAndFinishes(A007GameOver screen, Class<?> next) {
        // getNextStartedActivity consumes one recorded start, so each check sees the start caused
        // by the click on that fresh screen.
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aHigherScoreBecomesTheStoredBestAndALowerOneLeavesIt() {
        // Trace: with 5 stored, a score of 7 beats it, so 7 is shown and written; the next score
        // of 3 loses to 7, shows 3 with a best of 7, and the store keeps 7.
        Screens.prefs().setPreferenceIntValue("_best", 5);
        assertShown(gameOver(7), "7", "7");
        assertEquals(7, Screens.prefs().getPreferenceIntValue("_best", 0));
        assertShown(gameOver(3), "3", "7");
        assertEquals(7, Screens.prefs().getPreferenceIntValue("_best", 0));
    }

    @Test
    public void playAgainHomeAndBackLeaveTheScreen() {
        A007GameOver screen = gameOver(1);
        screen.findViewById(R.id.a007_btn_play_again).performClick();
        assertStartsAndFinishes(screen, A004Play.class);

        // A new screen each time, since the one clicked before is already finishing.
        screen = gameOver(1);
        screen.findViewById(R.id.a007_btn_home).performClick();
        assertStartsAndFinishes(screen, A002Main.class);

        screen = gameOver(1);
        // Calls onKeyDown directly, the method A007GameOver overrides, rather than dispatching the
        // event.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertStartsAndFinishes(screen, A002Main.class);
    }
}
