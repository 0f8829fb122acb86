package com.dalnera.game;

/**
 * The game's scene. The level play is not in this code; the overlays attach themselves to it and
 * register their touch areas on it.
 */
public class GameScene extends org.andengine.c.c.e {
}
