/*
 * Loads the high-score sound when constructed and keeps the ID SoundPool returns for
 * playNewHighScore.
 */
package com.dalnera.manager;

import android.content.Context;
import android.media.SoundPool;

import us.advjungle.android.R;

/**
 * The game's sound effects, played through a SoundPool.
 */
public final class SoundEffects {

    public final SoundPool soundPool = new SoundPool.Builder().build();
    private final int newHighScore;

    public SoundEffects(Context context) {
        newHighScore = soundPool.load(context, R.raw.new_high_score, 1);
    }

    public void playNewHighScore() {
        // Loop 0 plays it once, at full volume and normal rate.
        soundPool.play(newHighScore, 1.0F, 1.0F, 1, 0, 1.0F);
    }
}
