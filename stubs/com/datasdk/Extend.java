/*
 * Part of the replacement for the aggregator's game API (com.datasdk): facts about the channel.
 */
package com.datasdk;

public class Extend {
    private static final Extend instance = new Extend();
    // the aggregator's number for this channel
    private static final int CHANNEL_TYPE = 36;

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
