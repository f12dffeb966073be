/*
 * Plays one A004Play round on Robolectric's paused main looper and moves its clock by hand. The
 * test reads the 3-2-1-GO countdown, then the number that counts down from 7 every 800 ms, and
 * taps it on and off the question value. A right tap raises the score, and a wrong tap ends the
 * game with A007GameOver carrying the score. The other tests cover a score carried in through the
 * intent, the header buttons, the back key and the random background color.
 */
package com.braretor.game_canyoutap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsara.dalsara_lib.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * One round: A004Play's countdown and counting number, then A007GameOver.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private static void idleFor(long millis) {
        // Advances the looper's clock by the given time and runs every task that falls due, so
        // each timer tick happens on demand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(A004Play play, int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    /** Runs the countdown to the moment the game starts. */
    private static void runToStart(A004Play play) {
        // Runs one posted task at a time, so it stops at the first moment the number shows and
        // takes no extra tick.
        while (play.findViewById(R.id.a004_tv_number).getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).runToNextTask();
        }
    }

    /** Ticks the counting number until it shows, or no longer shows, the target. */
    private static void tickUntil(A004Play play, boolean onTarget, long delay) {
        // The loop gives up after 20 ticks. If the target never comes, it falls through and the
        // later score assertion fails.
        for (int i = 0; i < 20 && text(play, R.id.a004_tv_number).equals(text(play, R.id.a004_tv_question)) != onTarget; i++) {
            idleFor(delay);
        }
    }

    @Test
    public void countdownThenARightTapScoresAndAWrongTapEndsTheGame() throws InterruptedException {
        // Sound is on so that taps create media players, which the test counts later.
        Screens.prefs().setPreferenceBooleanValue(Constant.SHARE_SOUND, true);
        List<MediaPlayer> players = Screens.recordPlayers();
        A004Play play = Robolectric.buildActivity(A004Play.class).setup().get();
        String[] countdown = {"3", "2", "1", "GO"};
        for (int i = 0; i < countdown.length; i++) {
            // The first reading is taken at 0 ms and shows "3", then each 1000 ms moves to the
            // next label.
            idleFor(i == 0 ? 0 : 1000);
            assertEquals(countdown[i], text(play, R.id.a004_number_countdown));
        }
        runToStart(play);
        assertEquals(View.GONE, play.findViewById(R.id.a004_number_countdown).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.a004_pb_bounce).getVisibility());
        assertEquals("0", text(play, R.id.a009_tvScore));
        assertEquals("7", text(play, R.id.a004_tv_number));
        // The number steps 7, 6, ... 0 once every 800 ms: after seven ticks it shows 0, and one
        // more tick wraps it back to 7.
        idleFor(800 * 7);
        assertEquals("0", text(play, R.id.a004_tv_number));
        idleFor(800);
        assertEquals("7", text(play, R.id.a004_tv_number));
        assertTrue(Integer.parseInt(text(play, R.id.a004_tv_question)) <= 7);

        // The test waits until the number equals the question, so this tap is a right one and the
        // score goes from 0 to 1.
        tickUntil(play, true, 800);
        play.findViewById(R.id.a004_tv_number).performClick();
        Screens.idle();
        assertEquals("1", text(play, R.id.a009_tvScore));

        // Waiting until the number differs from the question makes this tap a wrong one, which
        // ends the game.
        tickUntil(play, false, 800);
        play.findViewById(R.id.a004_tv_number).performClick();
        Screens.idle();
        int sounds = players.size();
        play.findViewById(R.id.a004_tv_number).performClick();
        // A tap after the wrong one creates no new sound player.
        assertEquals("a tap after the game ended is ignored", sounds, players.size());
        // The game-over screen starts after a delay, so the test waits until play is finishing.
        Screens.idleUntil(play::isFinishing);
        Intent over = shadowOf(play).getNextStartedActivity();
        assertEquals(A007GameOver.class.getName(), over.getComponent().getClassName());
        assertEquals(1, over.getIntExtra("score", -1));
    }

    @Test
    public void aCarriedScorePlaysItsNextQuestion() {
        // A score of 2 carried in through ID_SCORE shows as 3 once the game starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), A004Play.class).putExtra(A004Play.ID_SCORE, 2);
        A004Play play = Robolectric.buildActivity(A004Play.class, intent).setup().get();
        runToStart(play);
        assertEquals("3", text(play, R.id.a009_tvScore));
    }

    @Test
    public void headerButtonsAndBackKeyAndTheBackground() {
        A004Play play = Robolectric.buildActivity(A004Play.class).setup().get();
        int background = ((ColorDrawable) play.findViewById(R.id.a004_layout).getBackground()).getColor();
        int[] colors = play.getResources().getIntArray(R.array.colors_value);
        // The background is always one of the colors_value entries.
        assertTrue(Arrays.stream(colors).anyMatch(color -> color == background));

        View sound = play.findViewById(R.id.header_tv_right);
        // Sound starts off, because a missing boolean reads false, so the first click turns it on.
        sound.performClick();
        assertTrue(Screens.prefs().getPreferenceBooleanValue(Constant.SHARE_SOUND));
        assertEquals(R.drawable.btn_sound_on_off, shadowOf(sound.getBackground()).getCreatedFromResId());
        sound.performClick();
        assertEquals(R.drawable.btn_mute_on_off, shadowOf(sound.getBackground()).getCreatedFromResId());

        play.findViewById(R.id.header_tv_left).performClick();
        assertEquals(A002Main.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        assertTrue(play.isFinishing());

        play = Robolectric.buildActivity(A004Play.class).setup().get();
        // onKeyDown returning true means the back key was handled: play goes back to A002Main
        // itself.
        assertTrue(play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(A002Main.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        assertTrue(play.isFinishing());
    }
}
