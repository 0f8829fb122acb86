/*
 * Drives LevelCompleteScene.show on a new game scene and advances engine time one frame at a time,
 * checking what is stored and submitted, the buttons and stars, the count-up, the sound, the ad
 * and the rating prompt. Preferences persist across shows within one test, and the GameManager
 * singleton persists across tests, so start clears rateDismissed.
 */
package com.dalnera.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalnera.GameActivity;
import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;
import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.c.e.f;
import org.andengine.c.f.b_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import us.advjungle.android.R;

@RunWith(RobolectricTestRunner.class)
public class LevelCompleteSceneTest {

    /**
     * One frame at 60 frames per second.
     */
    private static final float FRAME = 1.0F / 60.0F;

    private GameActivity activity;
    private GameScene gameScene;
    private LevelCompleteScene overlay;

    @Before
    public void start() {
        // setup runs onStart too, so Play Games is connected unless a test rebuilds the activity.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameManager.getInstance().rateDismissed = false;
    }

    /** What the game does when a level ends: 10 coins, 4 kills, 7 blocks, 2 hidden ones. */
    private void show(int mapID, int score) {
        gameScene = new GameScene();
        overlay = new LevelCompleteScene(GameManager.getInstance().vertexBufferObjectManager);
        // 1000 is the maximum score; frame() takes 60% and 80% of it, 600 and 800, as the marks
        // for stars 2 and 3.
        overlay.show(gameScene, new org.andengine.b.a.b(0, 0, 800, 480), mapID, score, 1000, 10, 4, 7, 2);
    }

    /** One frame of engine time; the stars shown must follow the score shown. */
    private void frame() {
        // The scene runs its own handlers, then its children's, so this advances the overlay's
        // count-up and timers.
        gameScene.e(FRAME);
        int shown = Integer.parseInt(texts().get(1).replace("Score\t\t\t\n", ""));
        // Tile 0 is a lit star and tile 1 an unlit one: a shown 650 needs star 2 on tile 0 and
        // star 3 on tile 1.
        assertEquals(shown >= 600 ? 0 : 1, stars().get(1).aM);
        assertEquals(shown >= 800 ? 0 : 1, stars().get(2).aM);
    }

    private void pass(float seconds) {
        // Runs frames until their summed time reaches seconds; 0.6 gives 36 frames, or 37 if float
        // rounding leaves the sum just short.
        for (float time = 0; time < seconds; time += FRAME) {
            frame();
        }
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<String>();
        // Children in attachment order: index 1 is the score and index 2 the high-score line.
        for (org.andengine.c.a child : overlay.children) {
            if (child instanceof b_2) {
                texts.add(((b_2) child).text.toString());
            }
        }
        return texts;
    }

    private List<f> stars() {
        List<f> stars = new ArrayList<f>();
        for (org.andengine.c.a child : overlay.children) {
            if (child instanceof f) {
                stars.add((f) child);
            }
        }
        return stars;
    }

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void levelEndStoresSubmitsCountsUpAndShowsAdAndPrompt() {
        show(1, 900);

        // mapID 1 is stored in points0; 900 is past 800, so it has three stars.
        assertEquals("900,3;", prefs("levels").getString("points0", ""));
        SharedPreferences totals = prefs("play_games");
        assertEquals(900, totals.getInt("totalScoreGP", -1));
        assertEquals(10, totals.getInt("coinsCollectedGP", -1));
        assertEquals(4, totals.getInt("enemiesKilledGP", -1));
        assertEquals(7, totals.getInt("blocksDestroyedGP", -1));
        assertEquals(2, totals.getInt("hiddenBlocksGP", -1));
        assertEquals(0, totals.getInt("levelsFinishedGP", -1));
        GoogleApiClient client = GameManager.getInstance().googleApiClient;
        assertEquals(6, client.leaderboardScores.size());
        assertEquals(900L, (long) client.leaderboardScores.get(activity.getString(R.string.leaderboard_total_score)));
        assertEquals(12, client.achievementSteps.size());
        assertEquals(2, (int) client.achievementSteps.get(activity.getString(R.string.achievement_100_hidden_blocks_found)));

        assertTrue(gameScene.children.contains(overlay));
        GameManager gm = GameManager.getInstance();
        org.andengine.opengl.c.b.a[] regions = {gm.backRegion, gm.playRegion, gm.nextRegion, gm.shareRegion, gm.moreRegion};
        for (int i = 0; i < regions.length; i++) {
            org.andengine.c.e.c button = (org.andengine.c.e.c) gameScene.touchAreas.get(i);
            assertSame(regions[i], button.region);
            assertTrue(overlay.children.contains(button));
        }
        List<f> stars = stars();
        // The first tiled sprite is registered right after the five buttons.
        assertSame(stars.get(0), gameScene.touchAreas.get(5));
        assertEquals(activity.getString(R.string.rate),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the count-up: stars 2 and 3 light as 60% and 80% of maxScore are passed
        assertEquals(1, stars.get(1).aM);
        // The high-score line stays empty until the count-up ends; each frame also checks the
        // stars.
        while (texts().get(2).isEmpty()) {
            frame();
        }
        assertEquals(0, stars.get(2).aM);
        assertEquals("Score\t\t\t\n900", texts().get(1));
        assertEquals(activity.getString(R.string.newhigh), texts().get(2));
        android.media.SoundPool sounds = GameManager.getInstance().effects.soundPool;
        // When the line appears, neither the sound nor the ad has happened yet; each
        // InterstitialAd.show writes one line under its tag.
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.new_high_score));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        // Both follow within 0.6 s, and the ad is shown exactly once.
        pass(0.6F);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.new_high_score));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void onlyAHigherScoreRewritesTheLevelsEntry() {
        prefs("levels").edit().putString("points1", "500,1;").commit();

        // first completion of mapID 22, slot 1 of "points1": appended, any score is a new high
        show(22, 700);
        // 700 is past 600 but under 800, so it has two stars.
        assertEquals("500,1;700,2;", prefs("levels").getString("points1", ""));
        // Three seconds lets the count-up finish and the last line appear.
        pass(3.0F);
        assertEquals(activity.getString(R.string.newhigh), texts().get(2));

        // a higher score rewrites the entry, and the count-up shows no star its last step
        // overshoots to
        show(22, 799);
        // 799 is one under 800, so any count-up step showing 800 or more would fail frame()'s
        // check on star 3.
        assertEquals("500,1;799,2;", prefs("levels").getString("points1", ""));
        pass(3.0F);
        assertEquals(activity.getString(R.string.newhigh), texts().get(2));

        // a lower one leaves it and shows the old best
        show(22, 600);
        // 600 does not beat 799, yet it still lights star 2 on screen, since frame() expects it
        // lit at 600 or more.
        assertEquals("500,1;799,2;", prefs("levels").getString("points1", ""));
        pass(3.0F);
        assertEquals(activity.getString(R.string.highscore) + " 799", texts().get(2));
        assertEquals(2, prefs("play_games").getInt("levelsFinishedGP", -1));
    }

    @Test
    public void withPlayGamesNotConnectedTheTotalsAreOnlyStored() {
        // Only onCreate runs, which stores a new, unconnected client in GameManager in place of
        // the one connected by start.
        activity = Robolectric.buildActivity(GameActivity.class).create().get();
        prefs("play_games").edit().putInt("totalScoreGP", 100).putInt("enemiesKilledGP", 1).putInt("coinsCollectedGP", 5).commit();

        // Stored totals grow by this level's counts: 100+300 = 400 score, 1+4 = 5 kills, 5+10 = 15
        // coins.
        show(1, 300);

        assertEquals(400, prefs("play_games").getInt("totalScoreGP", -1));
        assertEquals(5, prefs("play_games").getInt("enemiesKilledGP", -1));
        assertEquals(15, prefs("play_games").getInt("coinsCollectedGP", -1));
        GoogleApiClient client = GameManager.getInstance().googleApiClient;
        assertTrue(client.leaderboardScores.isEmpty());
        assertTrue(client.achievementSteps.isEmpty());
    }

    private AlertDialog prompt() {
        // Null when no dialog has been recorded since the last reset.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(int button) {
        prompt().getButton(button).performClick();
        // Runs the click's posted work before the test reads its effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ratingPromptButtons() {
        show(1, 100);
        // Negative sets the in-memory flag only, without storing gameRated.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(GameManager.getInstance().rateDismissed);
        assertFalse(prefs("levels").getBoolean("gameRated", false));
        ShadowAlertDialog.reset();
        show(2, 100);
        assertNull(prompt());

        GameManager.getInstance().rateDismissed = false;
        show(3, 100);
        // Positive stores gameRated and opens the store page through a market URI.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs("levels").getBoolean("gameRated", false));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=us.advjungle.android", market.getDataString());
        ShadowAlertDialog.reset();
        // rateDismissed is still false here, as the prompt opened by show(5) proves, so the stored
        // gameRated alone keeps the prompt away.
        show(4, 100);
        assertNull(prompt());

        // Clearing the levels file removes gameRated, so the prompt returns.
        prefs("levels").edit().clear().commit();
        show(5, 100);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs("levels").getBoolean("gameRated", false));
        // The market intent was already taken by the earlier check, so null means neutral started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
