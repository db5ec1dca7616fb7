/*
 * Stand-in for JobDispatcher's RetryStrategy (see FirebaseJobDispatcher).
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    /** Retries after a delay that grows linearly. */
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy();

    private RetryStrategy() {
    }
}
