package com.dalnera.manager;

import com.dalnera.GameActivity;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds what the scenes share: the activity, the camera size, the engine objects and the Play
 * Games client. GameActivity fills it when it is created.
 */
public final class GameManager {

    private static final GameManager INSTANCE = new GameManager();

    public GameActivity activity;
    public int cameraWidth;
    public int cameraHeight;
    public org.andengine.opengl.d.e vertexBufferObjectManager;
    public org.andengine.opengl.a.a font;
    public org.andengine.opengl.c.b.a backRegion;
    public org.andengine.opengl.c.b.a playRegion;
    public org.andengine.opengl.c.b.a nextRegion;
    public org.andengine.opengl.c.b.a shareRegion;
    public org.andengine.opengl.c.b.a moreRegion;
    public org.andengine.opengl.c.b.a starTexture;
    public GoogleApiClient googleApiClient;
    public SoundEffects effects;
    public boolean hideButtons;
    public boolean levelFinished;
    public boolean rateDismissed;

    public static GameManager getInstance() {
        return INSTANCE;
    }
}
