/*
 * Gives the tests one way to start A002Main, drain the paused main looper, read the stored
 * preferences and shape the environment. The environment covers the network state and media
 * players that prepare for any sound. startMain depends on idle to run the work posted during
 * setup. idleUntil combines sleeping and idling so that background-thread results posted to the
 * looper get run.
 */
package com.braretor.game_canyoutap;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import android.media.MediaPlayer;

import com.dalsara.dalsara_lib.db.SharedPreferencesDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts screens as the app does and reaches the state the tests read.
 */
final class Screens {

    /** Starts the main screen with storage granted, so that it asks for no permission. */
    static A002Main startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup runs the activity through create, start and resume, so it is visible.
        A002Main main = Robolectric.buildActivity(A002Main.class).setup().get();
        // Fragment transactions posted during setup are only run here, so callers find the ready
        // screen in place.
        idle();
        return main;
    }

    /** Runs what the main looper has posted, the fragment transactions among them. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferencesDB prefs() {
        // A new wrapper is made on each call over the same stored preferences, so a read sees what
        // the app wrote.
        return new SharedPreferencesDB(RuntimeEnvironment.getApplication());
    }

    /** Takes the network away, as Util.getNetworkStatus reads it. */
    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the app see itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Waits for work on a background thread, such as AsyncTask_Api, to post its result. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop polls at most 500 times with 10 ms sleeps, about 5 s in all. It returns quietly
        // on timeout and leaves the failure to the caller's assertions.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // The sleep gives the background thread time to post its result, and idle then runs it
            // on the main looper.
            Thread.sleep(10);
            idle();
        }
    }

    /** Every media player the app creates from now on; any sound can be prepared. */
    static List<MediaPlayer> recordPlayers() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every data source reports a 100 ms duration and no preparation delay, so playback starts
        // without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }
}
