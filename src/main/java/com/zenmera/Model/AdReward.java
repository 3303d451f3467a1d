package com.zenmera.Model;

/**
 * Reward reported by either SDK, in one shape. The amount is taken for the SDKs' sake; nothing
 * reads it yet.
 */
public class AdReward {

    private final boolean success;
    private final String name;

    /**
     * amount is accepted but not stored; only success and name can be read back.
     */
    public AdReward(boolean success, String name, int amount) {
        this.success = success;
        this.name = name;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getName() {
        return name;
    }
}
