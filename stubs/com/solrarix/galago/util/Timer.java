/*
 * Replacement of the framework's timer, written from the game's callers (see README).
 */
package com.solrarix.galago.util;

/**
 * Counts hundredths of a second while running.
 */
public class Timer {

    private final float max;
    private float count = 0;
    private boolean running = false;

    public Timer(float max) {
        this.max = max;
    }

    /**
     * Adds tpf x 100 while running.
     */
    public void update(float tpf) {
        if (running) {
            count += tpf * 100f;
        }
    }

    public void start() {
        count = 0;
        running = true;
    }

    public void reset() {
        start();
    }

    public void stop() {
        running = false;
    }

    /**
     * True while running with the count at max or more.
     */
    public boolean finished() {
        return running && count >= max;
    }
}
