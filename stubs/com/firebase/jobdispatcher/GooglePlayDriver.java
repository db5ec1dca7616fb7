/*
 * Stand-in for JobDispatcher's Google Play driver (see FirebaseJobDispatcher). Like the device's
 * scheduler it keeps the scheduled jobs for the whole process, one per tag.
 */
package com.firebase.jobdispatcher;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayDriver {
    private static final Map<String, Job> scheduledJobs = new HashMap<>();

    public GooglePlayDriver(Context context) {
    }

    /**
     * A job whose tag is taken already replaces the scheduled one only with setReplaceCurrent(true).
     */
    void schedule(Job job) {
        synchronized (scheduledJobs) {
            if (job.replaceCurrent || !scheduledJobs.containsKey(job.getTag())) {
                scheduledJobs.put(job.getTag(), job);
            }
        }
    }

    public static Job getScheduledJob(String tag) {
        synchronized (scheduledJobs) {
            return scheduledJobs.get(tag);
        }
    }
}
