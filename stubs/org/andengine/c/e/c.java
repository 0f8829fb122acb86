/*
 * Handles no touches, unlike AndEngine's ButtonSprite, which calls its click listener.
 */
package org.andengine.c.e;

/**
 * Stand-in for the engine's button sprite.
 */
public class c extends org.andengine.c.a implements org.andengine.c.c.d {

    public final org.andengine.opengl.c.b.a region;

    public c(float x, org.andengine.opengl.c.b.a region, org.andengine.opengl.d.e vertexBufferObjectManager) {
        this.x = x;
        this.region = region;
    }
}
