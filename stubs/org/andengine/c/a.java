package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's entity. Nothing draws; what is set on it is kept.
 */
public class a {

    public final List<a> children = new ArrayList<a>();
    public final List<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
    public org.andengine.g.a.c.a_2 colour;
    public float alpha = 1.0F;
    public float scale = 1.0F;
    public float x;
    public float y;

    public void c(a child) {
        children.add(child);
    }

    public void a(org.andengine.b.b.c updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public void a(org.andengine.g.a.c.a_2 colour) {
        this.colour = colour;
    }

    public void h(float alpha) {
        this.alpha = alpha;
    }

    public void g(float scale) {
        this.scale = scale;
    }

    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Stops this entity's update handlers. */
    public void Q() {
        updateHandlers.clear();
    }

    /** Called by the engine each frame: runs this entity's update handlers, then its children's. */
    public void e(float secondsElapsed) {
        for (org.andengine.b.b.c updateHandler : new ArrayList<org.andengine.b.b.c>(updateHandlers)) {
            updateHandler.a(secondsElapsed);
        }
        for (a child : new ArrayList<a>(children)) {
            child.e(secondsElapsed);
        }
    }
}
