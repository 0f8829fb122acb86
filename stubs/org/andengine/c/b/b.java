/*
 * Ignores the vertex buffer object manager, which AndEngine's Rectangle needs to build its
 * vertices.
 */
package org.andengine.c.b;

/**
 * Stand-in for the engine's rectangle.
 */
public class b extends org.andengine.c.a {

    private final float width;
    private final float height;

    public b(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        b(x, y);
        this.width = width;
        this.height = height;
    }

    public float B() {
        return width;
    }

    public float D() {
        return height;
    }
}
