package org.andengine.c.e;

/**
 * Stand-in for the engine's tiled sprite; aM is the shown tile's index.
 */
public class f extends org.andengine.c.a implements org.andengine.c.c.d {

    public final org.andengine.opengl.c.b.a region;
    public int aM;

    public f(float x, float y, org.andengine.opengl.c.b.a region, org.andengine.opengl.d.e vertexBufferObjectManager) {
        b(x, y);
        this.region = region;
    }
}
