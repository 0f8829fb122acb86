/*
 * Fills the single GameManager instance in onCreate, so scenes read the camera size, engine
 * objects, Play Games client and sound effects from it. onStart connects the client that onCreate
 * stored, so an activity that is only created keeps it unconnected. The interstitial stays private
 * here; showAd posts its display to the UI thread, so it can be called from any thread.
 */
package com.dalnera;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.consent.CookieConsentDialog;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.SoundEffects;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The start: fills GameManager with what the scenes use, then shows the cookie notice.
 */
public class GameActivity extends Activity {

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GameManager gm = GameManager.getInstance();
        gm.activity = this;
        gm.cameraWidth = 800;
        gm.cameraHeight = 480;
        gm.vertexBufferObjectManager = new org.andengine.opengl.d.e();
        gm.font = new org.andengine.opengl.a.a();
        gm.backRegion = new org.andengine.opengl.c.b.a();
        gm.playRegion = new org.andengine.opengl.c.b.a();
        gm.nextRegion = new org.andengine.opengl.c.b.a();
        gm.shareRegion = new org.andengine.opengl.c.b.a();
        gm.moreRegion = new org.andengine.opengl.c.b.a();
        gm.starTexture = new org.andengine.opengl.c.b.a();
        // Each onCreate replaces the shared client with a new, unconnected one.
        gm.googleApiClient = new GoogleApiClient();
        gm.effects = new SoundEffects(this);
        interstitialAd = new InterstitialAd(this);

        new CookieConsentDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameManager.getInstance().googleApiClient.connect();
    }

    public void showAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.show();
            }
        });
    }
}
