package com.zenmera.Model;

/**
 * Result of one show attempt: whether the ad was played through.
 */
public class Ad {

    /**
     * False when the attempt ended without the ad being played through.
     */
    private final boolean shown;

    public Ad(boolean shown) {
        this.shown = shown;
    }

    public boolean shown() {
        return shown;
    }
}
