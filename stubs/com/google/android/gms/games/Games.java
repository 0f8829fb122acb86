package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play games services: each leaderboard keeps its best score and each
 * achievement its steps, in the client's memory.
 */
public final class Games {

    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();

    public static final class Leaderboards {

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.leaderboardScores.merge(leaderboardId, score, Math::max);
        }
    }

    public static final class Achievements {

        public void increment(GoogleApiClient client, String achievementId, int steps) {
            client.achievementSteps.merge(achievementId, steps, Integer::sum);
        }
    }
}
