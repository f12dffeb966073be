package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play Games: no Games service is here. Every call needs a connected client,
 * which the stand-in client never is, so each throws as the service does without one.
 */
public class Games {
    public static final String API = "games";
    public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

    public static void signOut(GoogleApiClient client) {
        requireConnected(client);
    }

    private static void requireConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static class Achievements {
        public static void increment(GoogleApiClient client, String id, int numSteps) {
            requireConnected(client);
        }

        public static void unlock(GoogleApiClient client, String id) {
            requireConnected(client);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            requireConnected(client);
            return null;
        }
    }

    public static class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            requireConnected(client);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            requireConnected(client);
            return null;
        }
    }
}
