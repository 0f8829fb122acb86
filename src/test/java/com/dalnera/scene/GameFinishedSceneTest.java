/*
 * Runs one GameFinishedScene.show after a full activity setup and checks each effect: the finished
 * flag, the level's entry, the totals stored and sent to Play Games, the two texts, and the three
 * buttons registered on the scene.
 */
package com.dalnera.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalnera.GameActivity;
import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;

import org.andengine.c.f.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.advjungle.android.R;

@RunWith(RobolectricTestRunner.class)
public class GameFinishedSceneTest {

    @Test
    public void gameEndStoresSubmitsAndShowsTheOverlay() {
        // setup runs onStart, which connects the client, so submissions reach its maps.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameManager gm = GameManager.getInstance();
        // GameManager outlives a single test, so the flag is cleared first to make the later true
        // check meaningful.
        gm.levelFinished = false;
        // Coins are checked as a sum: 20 stored plus the 3 passed to show gives 23.
        activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).edit().putInt("coinsCollectedGP", 20).commit();

        GameScene gameScene = new GameScene();
        GameFinishedScene overlay = new GameFinishedScene(gm.vertexBufferObjectManager);
        overlay.show(gameScene, new org.andengine.b.a.b(0, 0, 800, 480), 60, 500, 1000, 3, 2, 1, 0);

        assertTrue(gm.levelFinished);
        // Entries are a score, then its stars, each ended by a semicolon.
        assertEquals("500,1;", activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getString("points2", ""));
        assertEquals(500, activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("totalScoreGP", -1));
        assertEquals(500L, (long) gm.googleApiClient.leaderboardScores.get(activity.getString(R.string.leaderboard_total_score)));
        assertEquals(23, activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", -1));
        assertEquals(23L, (long) gm.googleApiClient.leaderboardScores.get(activity.getString(R.string.leaderboard_collected_coins)));
        // Counts distinct achievements, since the client's map adds repeated increments into one
        // key.
        assertEquals(7, gm.googleApiClient.achievementSteps.size());

        List<String> texts = new ArrayList<String>();
        for (org.andengine.c.a child : overlay.children) {
            if (child instanceof b_2) {
                texts.add(((b_2) child).text.toString());
            }
        }
        // Order matters: the title text is attached before the message.
        assertEquals(List.of(activity.getString(R.string.game_finished_title), activity.getString(R.string.game_finished)), texts);
        org.andengine.opengl.c.b.a[] regions = {gm.playRegion, gm.shareRegion, gm.moreRegion};
        // Exactly three touch areas, in play, share, more order, and each is also a child of the
        // overlay.
        assertEquals(regions.length, gameScene.touchAreas.size());
        for (int i = 0; i < regions.length; i++) {
            org.andengine.c.e.c button = (org.andengine.c.e.c) gameScene.touchAreas.get(i);
            assertSame(regions[i], button.region);
            assertTrue(overlay.children.contains(button));
        }
        assertTrue(gameScene.children.contains(overlay));
    }
}
