/*
 * Accepts text of any length, unlike AndEngine's Text, which throws past its fixed character
 * capacity.
 */
package org.andengine.c.f;

/**
 * Stand-in for the engine's text.
 */
public class b_2 extends org.andengine.c.a {

    public final org.andengine.opengl.a.a font;
    public final c options;
    public CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.a font, CharSequence text, c options, org.andengine.opengl.d.e vertexBufferObjectManager) {
        b(x, y);
        this.font = font;
        this.options = options;
        this.text = text;
    }

    public void a(CharSequence text) {
        this.text = text;
    }
}
