/*
 * Stand-in for JobDispatcher's Lifetime (see FirebaseJobDispatcher).
 */
package com.firebase.jobdispatcher;

public final class Lifetime {
    /** The job stays scheduled across reboots. */
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
