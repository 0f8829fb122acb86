/*
 * Ends the game: show() records the final run's results in local preferences, reports them to
 * Google Play Games when a client is connected, and then builds the end screen. Per-level results
 * live in the "levels" file as strings under "points" plus a group number, 20 maps per group, each
 * entry written as "score,stars;". Running totals live in the "play_games" file and are committed
 * before any network call, so they keep growing with no connection. The constructor takes the
 * client, activity and camera size from the GameManager singleton, so those must be set before it
 * runs.
 */
package com.dalnera.scene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;

import org.andengine.c.f.b_2;

import us.advjungle.android.R;

public final class GameFinishedScene extends org.andengine.c.b.b
{
  private org.andengine.c.e.f starSprite;
  private float centerX;
  /**
   * Previous best for the current map as text; reset to "0" on each show() and replaced only when
   * a stored entry exists.
   */
  private String highScore = "0";
  boolean finished = false;
  private Activity activity;

  /**
   * May be null or disconnected; show() then skips every Play Games call but still saves locally.
   */
  GoogleApiClient googleApiClient;

  public GameFinishedScene(org.andengine.opengl.d.e vertexBufferObjectManager) {
    super(0.0F, 0.0F, GameManager.getInstance().cameraWidth, GameManager.getInstance().cameraWidth, vertexBufferObjectManager);

    a(org.andengine.g.a.c.a_2.i);

    this.googleApiClient = GameManager.getInstance().googleApiClient;

    this.activity = GameManager.getInstance().activity;

    float width = GameManager.getInstance().cameraWidth;
    float height = GameManager.getInstance().cameraHeight;

    // Horizontal centre used to place the title, text and buttons; for an 800-wide camera it is
    // 400.
    this.centerX = (width / 2.0F);

    org.andengine.c.b.b rect = new org.andengine.c.b.b(B() / 2.0F, D() / 2.0F, width, height, vertexBufferObjectManager);
    rect.a(org.andengine.g.a.c.a_2.b_3);
    rect.h(0.5F);
    c(rect);

    h(0.0F);

  }

  public void show(GameScene gameScene, org.andengine.b.a.b camera, int mapID, int score, int maxScore, int coins, int killes, int opened, int hidden)
  {
    this.finished = true;
    GameManager.getInstance().levelFinished = true;
    this.highScore = "0";

    SharedPreferences settingsLevels = GameManager.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);

    // Maps are grouped 20 per key: mapID 23 reads "points1" because (23 - 1) / 20 = 1, and uses
    // slot (23 - 1) % 20 = 2.
    String temp = settingsLevels.getString("points" + (mapID - 1) / 20, "");
    // An empty string splits into one empty element, which the check further down treats as no
    // record.
    String[] names = temp.split(";");

    //***************************Play Games*************************************************//
    SharedPreferences settings = GameManager.getInstance().activity.getSharedPreferences(
        "play_games", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = settings.edit();

    // Each total adds this run's count to the stored sum, starting from 0 when the key is absent.
    int totalScore = settings.getInt("totalScoreGP", 0);
    totalScore += score;

    int coinsCollected = settings.getInt("coinsCollectedGP", 0);
    coinsCollected += coins;

    int enemiesKilled = settings.getInt("enemiesKilledGP", 0);
    enemiesKilled += killes;

    int blocksDestroyed = settings.getInt("blocksDestroyedGP", 0);
    blocksDestroyed += opened;

    int hiddenBlocksOpend = settings.getInt("hiddenBlocksGP", 0);
    hiddenBlocksOpend += hidden;

    int finishedLevelCount = 0;
    String temp_;

    // Counts finished levels across keys "points0" to "points3"; split drops the trailing empty
    // piece, so "100,2;250,3;" counts 2. Empty strings are skipped because they would still split
    // into one element.
    for (int i = 0; i < 4; i++) {
      temp_ = settingsLevels.getString("points" + i, "");
      if (!temp_.equals(""))//sprawdzam czy nie jest puste
        finishedLevelCount += temp_.split(";").length;
    }


    edit.putInt("levelsFinishedGP", finishedLevelCount);
    edit.putInt("totalScoreGP", totalScore);
    edit.putInt("coinsCollectedGP", coinsCollected);
    edit.putInt("enemiesKilledGP", enemiesKilled);
    edit.putInt("blocksDestroyedGP", blocksDestroyed);
    edit.putInt("hiddenBlocksGP", hiddenBlocksOpend);

    // commit() writes synchronously, so the totals are on disk before the leaderboard calls below.
    edit.commit();

    // Leaderboards receive the cumulative totals, while the achievements below are incremented by
    // this run's counts only.
    if (googleApiClient != null && googleApiClient.isConnected()) {

      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_total_score), totalScore);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_collected_coins), coinsCollected);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_destroyed_blocks), blocksDestroyed);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_killed_enemies), enemiesKilled);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_finished_levels), finishedLevelCount);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocksOpend);


      // Increments are skipped for counts of zero; each call advances every tier of the same
      // series by the same amount.
      if (coins > 0) {
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_coins_collected), coins);
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_coins_collected), coins);
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10000_coins_collected), coins);
      }

      if (killes > 0) {
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_enemies_killed), killes);
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_enemies_killed), killes);
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_enemies_killed), killes);
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5000_enemies_killed), killes);
      }


      if (hidden > 0) {

        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hidden);
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hidden);
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hidden);
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hidden);
        Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hidden);

      }
    }

    // No entry yet for this slot, or an empty group record: the result is appended at the end of
    // the string.
    if (names.length < ((mapID - 1) % 20) + 1 || names[0].equals("")) {
      String stars = "1";
      // Stars: 1 by default, 2 from 60% of maxScore, 3 from 80%; with maxScore 1000, 599 gives 1,
      // 600 gives 2 and 800 gives 3. The float math keeps fractions, so maxScore 1005 needs 603
      // for two stars.
      if (score >= (maxScore * 6.0F) / 10.0F) {
        stars = "2";
        if (score >= (maxScore * 8.0F) / 10.0F) {
          stars = "3";
        }
      }
      temp = temp + score + "," + stars + ";";
    }
    else {
      // Integer.parseInt throws NumberFormatException if the stored score is not an integer.
      this.highScore = names[((mapID - 1) % 20)].split(",")[0];
      // Only a strictly higher score rewrites the entry, with the same star rule; otherwise the
      // stored string is written back unchanged.
      if (score > Integer.parseInt(this.highScore)) {
        String stars = "1";
        if (score >= (maxScore * 6.0F) / 10.0F) {
          stars = "2";
          if (score >= (maxScore * 8.0F) / 10.0F) {
            stars = "3";
          }
        }
        // The slot is replaced in place, so the other maps' entries keep their positions when the
        // string is rebuilt.
        names[((mapID - 1) % 20)] = (score + "," + stars);

        // Rejoining adds ";" after every entry, restoring the trailing separator the stored format
        // uses.
        temp = "";
        for (String name : names) {
          temp += name + ";";
        }
      }

    }

    // Written back even when nothing changed, under the same group key read at the top.
    settingsLevels.edit().putString("points" + (mapID - 1) / 20, temp).commit();



    b_2 text = new b_2(this.centerX, 400f, GameManager.getInstance().font, GameManager.getInstance().activity.getString(R.string.game_finished_title), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameManager.getInstance().vertexBufferObjectManager);
    text.g(0.75F);
    c(text);

    b_2 text2 = new b_2(this.centerX, 220f, GameManager.getInstance().font, GameManager.getInstance().activity.getString(R.string.game_finished), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameManager.getInstance().vertexBufferObjectManager);
    text2.g(0.6F);
    c(text2);


    GameManager gm = GameManager.getInstance();
    org.andengine.opengl.d.e vertexBufferObjectManager = gm.vertexBufferObjectManager;



    org.andengine.c.e.c backSprite = new org.andengine.c.e.c(this.centerX - 200.0F, gm.backRegion, vertexBufferObjectManager) {
    };

    org.andengine.c.e.c playSprite = new org.andengine.c.e.c(this.centerX, gm.playRegion, vertexBufferObjectManager) {
    };
    org.andengine.c.e.c nextSprite = new org.andengine.c.e.c(this.centerX + 200.0F, gm.nextRegion, vertexBufferObjectManager)
    {
    };

    // With hideButtons set, share and more are placed at x = -1000 instead of being left out;
    // otherwise they sit 60 either side of centre, 340 and 460 for centerX 400.
    float shareX = -1000;
    float addX = -1000;
    if (!GameManager.getInstance().hideButtons) {
      shareX = this.centerX - 60.0F;
      addX = this.centerX + 60.0F;
    }
    org.andengine.c.e.c shareSprite = new org.andengine.c.e.c(shareX, gm.shareRegion, vertexBufferObjectManager)
    {
    };
    org.andengine.c.e.c moreSprite = new org.andengine.c.e.c(addX, gm.moreRegion, vertexBufferObjectManager)
    {
    };
    c(playSprite);
    shareSprite.g(0.6F);
    moreSprite.g(0.6F);

    c(shareSprite);
    c(moreSprite);

    gameScene.a(playSprite);
    gameScene.a(shareSprite);
    gameScene.a(moreSprite);

    camera.a((org.andengine.b.a.a.a_2) null);
    camera.p = null;
    b(camera.m(), camera.n() + 80.0F);
    if (this.starSprite != null)
      gameScene.a(this.starSprite);
    gameScene.c(this);
  }
}
