package org.andengine.opengl.a;

/**
 * Stand-in for the engine's font. Nothing draws, so it holds nothing.
 */
public class a {
}
