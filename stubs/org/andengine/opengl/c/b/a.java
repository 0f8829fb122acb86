package org.andengine.opengl.c.b;

/**
 * Stand-in for the engine's texture region, plain or tiled. Nothing draws, so it holds nothing.
 */
public class a {
}
