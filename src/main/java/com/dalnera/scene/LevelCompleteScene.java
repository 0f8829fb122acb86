/*
 * Shows the level-complete screen. show() saves the run into per-level "score,stars;" strings in
 * the "levels" file and running totals in "play_games", reports to Play Games when connected, then
 * builds an animated result. A score counts up, stars switch as it passes thresholds, and a
 * high-score line appears at the end. It also schedules an optional ad and may ask for a store
 * rating. The three star sprites are made once in the constructor and reused on every show().
 */
package com.dalnera.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;

import org.andengine.c.f.b_2;

import us.advjungle.android.R;

public final class LevelCompleteScene extends org.andengine.c.b.b
{
  /**
   * Star sprites at x 350, 450 and 550, y 250; show() resets their aM values each time.
   */
  private org.andengine.c.e.f star1;
  private org.andengine.c.e.f star2;
  private org.andengine.c.e.f star3;
  private float centerX;
  /**
   * Previous best for this map, read in show() before the record is rewritten, so the count-up
   * callback compares the new score with the old best.
   */
  private String highScore = "0";
  /**
   * Reset to false by show() and set true by the ad callback once it has run.
   */
  boolean adDone = false;
  GoogleApiClient googleApiClient;
  private Activity activity;

  public LevelCompleteScene(org.andengine.opengl.d.e vertexBufferObjectManager)
  {
    super(0.0F, 0.0F, GameManager.getInstance().cameraWidth, GameManager.getInstance().cameraWidth, vertexBufferObjectManager);
    a(org.andengine.g.a.c.a_2.i);

    this.googleApiClient = GameManager.getInstance().googleApiClient;
    this.activity = GameManager.getInstance().activity;
    float width = GameManager.getInstance().cameraWidth;
    float height = GameManager.getInstance().cameraHeight;

    this.centerX = (width / 2.0F);

    org.andengine.c.b.b rect = new org.andengine.c.b.b(B() / 2.0F, D() / 2.0F, width, height, vertexBufferObjectManager);
    rect.a(org.andengine.g.a.c.a_2.b_3);
    rect.h(0.5F);
    c(rect);

    h(0.0F);
    this.star1 = new org.andengine.c.e.f(350F, 250f, GameManager.getInstance().starTexture, vertexBufferObjectManager);
    this.star2 = new org.andengine.c.e.f(450F, 250f, GameManager.getInstance().starTexture, vertexBufferObjectManager);
    this.star3 = new org.andengine.c.e.f(550F, 250f, GameManager.getInstance().starTexture, vertexBufferObjectManager);


    c(this.star1);
    c(this.star2);
    c(this.star3);


  }

  public void show(GameScene gameScene, org.andengine.b.a.b camera, int mapID, int score, int maxScore, int coins, int killes, int opened, int hidden)
  {
    this.adDone = false;
    // Created with 2.5F; when it runs, an ad is shown only if the show_ad_in_level_complete_scene
    // string resource reads exactly "true", and adDone is set either way.
    a(new org.andengine.b.b.b.b(2.5F, new org.andengine.b.b.b.a_2() {
      @Override
      public void a(org.andengine.b.b.b.b timerEvent) {
        if (GameManager.getInstance().activity.getString(R.string.show_ad_in_level_complete_scene).equals("true")) {
          GameManager.getInstance().activity.showAd();
        }
        adDone = true;
      }
    }));
    GameManager.getInstance().levelFinished = true;
    // Reset so a map with no stored entry compares against 0 and any positive score counts as a
    // new best.
    this.highScore = "0";
    SharedPreferences settingsLevels = GameManager.getInstance().activity.getSharedPreferences(
        "levels", Context.MODE_PRIVATE);

    // Group key and slot: mapID 45 uses "points2" and slot 4, since 44 / 20 = 2 and 44 % 20 = 4.
    String temp = settingsLevels.getString("points" + (mapID - 1) / 20, "");
    String[] names = temp.split(";");

    //***************************Play Games*************************************************//
    SharedPreferences settings = GameManager.getInstance().activity.getSharedPreferences(
        "play_games", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = settings.edit();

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

    // Empty groups are skipped because "".split(";") still yields one element; a group
    // "50,1;70,2;90,3;" counts 3.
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

    // Totals are committed before any Play Games call, so they are kept when the client is null or
    // offline.
    edit.commit();

    // Leaderboards get the cumulative totals; achievements get only this run's counts, and only
    // when a count is above zero.
    if (googleApiClient != null && googleApiClient.isConnected()) {

      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_total_score), totalScore);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_collected_coins), coinsCollected);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_destroyed_blocks), blocksDestroyed);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_killed_enemies), enemiesKilled);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_finished_levels), finishedLevelCount);
      Games.Leaderboards.submitScore(googleApiClient, this.activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocksOpend);


      if (coins > 0) {
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_100_coins_collected), coins);
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_1000_coins_collected), coins);
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_10000_coins_collected), coins);
      }

      if (killes > 0) {
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_10_enemies_killed), killes);
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_100_enemies_killed), killes);
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_1000_enemies_killed), killes);
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_5000_enemies_killed), killes);
      }

      if (hidden > 0) {

        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_5_hidden_blocks_found), hidden);
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_10_hidden_blocks_found), hidden);
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_25_hidden_blocks_found), hidden);
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_50_hidden_blocks_found), hidden);
        Games.Achievements.increment(googleApiClient, this.activity.getString(R.string.achievement_100_hidden_blocks_found), hidden);

      }
    }




    // Appends a fresh entry when this slot has none or the group record is empty; otherwise the
    // stored best for the slot is read.
    if ((names.length < ((mapID - 1) % 20) + 1) || (names[0].equals(""))) {
      String stars = "1";
      // Star rule: 1 below 60% of maxScore, 2 from 60%, 3 from 80%; maxScore 500 gives 2 stars
      // from 300 and 3 from 400.
      if (score >= (maxScore * 6.0F) / 10.0F) {
        stars = "2";
        if (score >= (maxScore * 8.0F) / 10.0F) {
          stars = "3";
        }
      }
      temp = temp + score + "," + stars + ";";
    }
    else {
      this.highScore = names[((mapID - 1) % 20)].split(",")[0];
      // Only a strictly higher score rewrites the entry, with the same star rule.
      if (score > Integer.parseInt(this.highScore)) {
        String stars = "1";
        if (score >= (maxScore * 6.0F) / 10.0F) {
          stars = "2";
          if (score >= (maxScore * 8.0F) / 10.0F) {
            stars = "3";
          }
        }
        // Replacing in place keeps other maps' positions; the loop below rejoins all entries, each
        // followed by ";".
        names[((mapID - 1) % 20)] = (score + "," + stars);

        temp = "";
        for (String name : names) {
          temp += name + ";";
        }
      }

    }

    // Committed before the animation starts; the stored stars come from the final score, while the
    // on-screen stars follow the count-up.
    settingsLevels.edit().putString("points" + (mapID - 1) / 20, temp).commit();

    // star1 gets aM 0 at once, star2 and star3 get 1; the count-up callback switches the other two
    // to 0 as thresholds are passed.
    this.star1.aM = 0;
    this.star2.aM = 1;
    this.star3.aM = 1;



    b_2 text = new b_2(this.centerX, 400f, GameManager.getInstance().font, GameManager.getInstance().activity.getString(R.string.levelcomplete), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameManager.getInstance().vertexBufferObjectManager);
    text.g(0.85F);
    c(text);

    b_2 text2 = new b_2(this.centerX - 150.0F, 260f, GameManager.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameManager.getInstance().vertexBufferObjectManager);
    text2.g(0.85F);
    text2.a("0");
    c(text2);

    final b_2 text3 = new b_2(this.centerX, 130f, GameManager.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameManager.getInstance().vertexBufferObjectManager);
    text3.g(0.7F);
    // Left empty until the count-up reaches the score, when it gets either the new-high text or
    // the old best.
    text3.a("");
    c(text3);

    // counts the shown score up to the achieved score, lighting stars on the way
    text2.a(new org.andengine.b.b.b.b(0.05F, true, new org.andengine.b.b.b.a_2() {
      // Roughly 40 steps to reach the score: 1000 rises by 25 per call; below 40, score / 40 is 0
      // and Math.max lifts the step to 1.
      int step = Math.max(1, score / 40);
      // Running displayed value, starting at 0 and raised before each display.
      int max = 0;
      @Override
      public void a(org.andengine.b.b.b.b timerEvent) {
        this.max += this.step;
        // Stars follow the running value, capped at the score, using 60% and 80% of maxScore.
        if (Math.min(this.max, score) >= (maxScore * 6.0F) / 10.0F) {
          star2.aM = 0;
          if (Math.min(this.max, score) >= (maxScore * 8.0F) / 10.0F) {
            star3.aM = 0;
          }
        }
        // The overshoot is clamped so the final display equals the score exactly; score 130 with
        // step 3 reaches 132 and shows 130.
        if (this.max > score) {
          this.max = score;

          // highScore still holds the old best, so an equal score shows the best rather than the
          // new-high text; with no prior entry it is "0".
          if (score > Integer.parseInt(highScore)) {
            // The sound is deferred by a separate 0.5F callback and skipped when
            // GameManager.effects is null.
            LevelCompleteScene.this.a(new org.andengine.b.b.b.b(0.5F, new org.andengine.b.b.b.a_2() {
              @Override
              public void a(org.andengine.b.b.b.b effectEvent) {
                if (GameManager.getInstance().effects != null)
                  GameManager.getInstance().effects.playNewHighScore();
              }
            }));
            text3.a(GameManager.getInstance().activity.getString(R.string.newhigh));
          } else {
            text3.a(GameManager.getInstance().activity.getString(R.string.highscore) + " " + Integer.parseInt(highScore));
          }
          text2.Q();
        }
        // Label and running value are split by tabs and a line break, so the number appears on its
        // own line.
        text2.a(GameManager.getInstance().activity.getString(R.string.score) + "\t\t\t\n" + this.max);
      } } ));

    GameManager gm = GameManager.getInstance();
    org.andengine.opengl.d.e vertexBufferObjectManager = gm.vertexBufferObjectManager;


    // Back, play and next are spaced 200 apart around centre; for centerX 400 they sit at 200, 400
    // and 600.
    org.andengine.c.e.c backSprite = new org.andengine.c.e.c(this.centerX - 200.0F, gm.backRegion, vertexBufferObjectManager)
    {
    };
    org.andengine.c.e.c playSprite = new org.andengine.c.e.c(this.centerX, gm.playRegion, vertexBufferObjectManager)
    {
    };

    org.andengine.c.e.c nextSprite = new org.andengine.c.e.c(this.centerX + 200.0F, gm.nextRegion, vertexBufferObjectManager)
    {
    };

    // hideButtons moves share and more to x = -1000; otherwise they sit 60 either side of centre.
    float shareX = -1000f;
    float addX = -1000F;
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
    c(backSprite);
    c(playSprite);
    c(nextSprite);
    shareSprite.g(0.6F);
    moreSprite.g(0.6F);
    c(shareSprite);
    c(moreSprite);



    gameScene.a(backSprite);
    gameScene.a(playSprite);
    gameScene.a(nextSprite);
    gameScene.a(shareSprite);
    gameScene.a(moreSprite);

    camera.a((org.andengine.b.a.a.a_2) null);
    camera.p = null;
    b(camera.m(), camera.n() + 80.0F);

    gameScene.a(this.star1);

    gameScene.c(this);

    // The prompt appears only when gameRated is unset in "levels", buttons aren't hidden and
    // GameManager.rateDismissed is false; the dialog is built on the UI thread through
    // runOnUiThread.
    if (!settingsLevels.getBoolean("gameRated", false) && !GameManager.getInstance().hideButtons && !GameManager.getInstance().rateDismissed) {
      GameManager.getInstance().activity.runOnUiThread(new Runnable() {
        public void run() {

          AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
          builder2.setMessage(GameManager.getInstance().activity.getString(R.string.rate));
          // Later only sets rateDismissed, leaving gameRated unset, so the prompt can come back
          // once that flag is false again.
          builder2.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
              GameManager.getInstance().rateDismissed = true;

            }
          });
          builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              settingsLevels.edit().putBoolean("gameRated", true).commit();
              GameManager.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GameManager.getInstance().activity.getPackageName())));
            }
          });
          // Never stores gameRated without opening anything, so the condition above stays false
          // from then on.
          builder2.setNeutralButton("Never", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              settingsLevels.edit().putBoolean("gameRated", true).commit();
            }
          });
          builder2.show();

        }
      }
      );
    }
  }

}
