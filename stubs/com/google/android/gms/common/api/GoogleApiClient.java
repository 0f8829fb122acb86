package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' client: no sign-in, it connects when asked. It keeps in
 * memory what Games submits through it.
 */
public class GoogleApiClient {

    private boolean connected;
    public final Map<String, Long> leaderboardScores = new HashMap<String, Long>();
    public final Map<String, Integer> achievementSteps = new HashMap<String, Integer>();

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
