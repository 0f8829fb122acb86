package org.andengine.b.b;

/**
 * Stand-in for the engine's update handler, run each frame with the seconds since the last one.
 */
public interface c {

    void a(float secondsElapsed);
}
