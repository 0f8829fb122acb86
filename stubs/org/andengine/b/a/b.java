package org.andengine.b.a;

/**
 * Stand-in for the engine's camera: its HUD, the entity it chases (p) and its centre.
 */
public class b {

    private final float x;
    private final float y;
    private final float width;
    private final float height;
    public org.andengine.b.a.a.a_2 hud;
    public org.andengine.c.a p;

    public b(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void a(org.andengine.b.a.a.a_2 hud) {
        this.hud = hud;
    }

    public float m() {
        return x + width / 2.0F;
    }

    public float n() {
        return y + height / 2.0F;
    }
}
