package org.andengine.g.a.c;

/**
 * Stand-in for the engine's colour: i is white, b_3 black.
 */
public class a_2 {

    public static final a_2 i = new a_2(1.0F, 1.0F, 1.0F);
    public static final a_2 b_3 = new a_2(0.0F, 0.0F, 0.0F);

    public final float red;
    public final float green;
    public final float blue;

    public a_2(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
