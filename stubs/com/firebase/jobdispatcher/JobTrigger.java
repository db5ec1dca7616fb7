/*
 * Stand-in for JobDispatcher's JobTrigger (see FirebaseJobDispatcher): the window, in seconds
 * from scheduling, in which the job may run.
 */
package com.firebase.jobdispatcher;

public class JobTrigger {
    final int windowStart;
    final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
