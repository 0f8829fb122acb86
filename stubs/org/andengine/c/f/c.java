package org.andengine.c.f;

/**
 * Stand-in for the engine's text options: the text's alignment.
 */
public class c {

    public final org.andengine.g.a.a.a_2 alignment;

    public c(org.andengine.g.a.a.a_2 alignment) {
        this.alignment = alignment;
    }
}
