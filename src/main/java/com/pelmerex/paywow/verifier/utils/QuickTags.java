package com.pelmerex.paywow.verifier.utils;

/**
 * App-wide flags.
 */
public class QuickTags {
    // True while an access-token refresh request is running (HeaderUtils).
    public static volatile boolean isRunning;
}
